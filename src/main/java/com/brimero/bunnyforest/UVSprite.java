/*
 * A BaseSprite subclass that draws its quad with its own texture coordinates, kept in a direct,
 * native-order FloatBuffer. This lets the texture scroll via MoveUVCoords or rotate via
 * RotateUVCoords. Each change rewrites the coordinate array and allocates a fresh buffer, which
 * drawVertices passes to glTexCoordPointer on the next frame.
 */
package com.brimero.bunnyforest;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;

public class UVSprite extends BaseSprite {
    
    /** The FloatBuffer holding the texture coordinates */
    private FloatBuffer quadUVBuffer;
    
    /**
     * Four (u, v) pairs, one per corner, in the vertex order drawn as a triangle strip.
     */
    private float[] textureCoords = { 0.0f, 0.0f, 
    								  0.0f, 1.0f,
    								  1.0f, 0.0f,
    								  1.0f, 1.0f};
    private ByteBuffer bytebuff;
    public UVSprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion) {
            super(pX, pY, pWidth, pHeight, pTextureRegion);
            SetBuffer();
    }
    
    public UVSprite(float pX, float pY, TextureRegion pTextureRegion) {
            super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion);
            SetBuffer();
    }
    
    private void SetBuffer()
    {
    	bytebuff = ByteBuffer.allocateDirect(textureCoords.length * 4); // (# of coordinate values * 4 bytes per float)
        // GL reads the buffer's raw memory, so the floats must be in the device's native byte
        // order.
        bytebuff.order(ByteOrder.nativeOrder());
        quadUVBuffer = bytebuff.asFloatBuffer();
        
        quadUVBuffer.put(textureCoords);
        // Rewinds after put so GL reads from the first coordinate.
        quadUVBuffer.position(0);
    }
    
	@Override
	protected void onInitDraw(GL10 pGL)
	{
		super.onInitDraw(pGL);
		GLHelper.enableTextures(pGL);
		// Turns on the texture coordinate array so the pointer set in drawVertices is used.
		GLHelper.enableTexCoordArray(pGL);
		GLHelper.enableDither(pGL);
	}
	
	@Override
	protected void drawVertices(GL10 pGL, Camera pCamera) 
	{
		// Two floats per vertex, tightly packed (stride 0); four vertices form the quad.
		pGL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, this.quadUVBuffer);
        pGL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);   
	}
	
	public void MoveUVCoords(float deltX, float deltaY)
	{
		// Adds the same offset to every u and every v, shifting the whole texture window. With
		// deltX 0.01 per call, u spans 1.0 to 2.0 after 100 calls.
		textureCoords[0] += deltX;
		textureCoords[1] += deltaY;		
		textureCoords[2] += deltX;
		textureCoords[3] += deltaY;
		textureCoords[4] += deltX;
		textureCoords[5] += deltaY;
		textureCoords[6] += deltX;
		textureCoords[7] += deltaY;
		
		
		bytebuff = ByteBuffer.allocateDirect(textureCoords.length * 4); // (# of coordinate values * 4 bytes per float)
        bytebuff.order(ByteOrder.nativeOrder());
        quadUVBuffer = bytebuff.asFloatBuffer();
        
        quadUVBuffer.put(textureCoords);
        quadUVBuffer.position(0);
	}
	
	public void RotateUVCoords(double pAngle)
	{
		float sin = (float) Math.sin(Math.toRadians(pAngle));
		float cos = (float) Math.cos(Math.toRadians(pAngle));
		
		
		// Overwrites all coordinates, so any earlier MoveUVCoords shift is lost. The corners sit
		// at distance 1 from the centre (0.5, 0.5). At 0°, sin 0 and cos 1 give (0.5,1.5),
		// (1.5,0.5), (-0.5,0.5), (0.5,-0.5).
		textureCoords[0] = 0.5f - sin;
		textureCoords[1] = 0.5f + cos;		
		textureCoords[2] = 0.5f + cos;
		textureCoords[3] = 0.5f + sin;
		textureCoords[4] = 0.5f - cos;
		textureCoords[5] = 0.5f - sin;
		textureCoords[6] = 0.5f + sin;
		textureCoords[7] = 0.5f - cos;		
		
		bytebuff = ByteBuffer.allocateDirect(textureCoords.length * 4); // (# of coordinate values * 4 bytes per float)
        bytebuff.order(ByteOrder.nativeOrder());
        quadUVBuffer = bytebuff.asFloatBuffer();
        
        quadUVBuffer.put(textureCoords);
        quadUVBuffer.position(0);
	}
}
