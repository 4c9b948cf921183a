/*
 * Marker type for payment actions; PayWrapper.onPayResult reads the implementing class name.
 */
package com.kf.framework;

public interface IPay {
}
