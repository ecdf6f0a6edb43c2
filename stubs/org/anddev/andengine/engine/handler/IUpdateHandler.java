// Stand-in of AndEngine GLES1 (no registry serves it): only what this project calls.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
