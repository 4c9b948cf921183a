/*
 * Empty marker interface for user actions, implemented by UserKF.
 */
package com.kf.framework;

public interface IUser {
}
