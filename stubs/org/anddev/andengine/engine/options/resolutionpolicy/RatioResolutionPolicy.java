// Stand-in of AndEngine GLES1 (no registry serves it): only what this project calls.
package org.anddev.andengine.engine.options.resolutionpolicy;

/** Keeps the given width:height ratio; there is no surface here to measure against it. */
public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		this.mRatio = pWidthRatio / pHeightRatio;
	}
}
