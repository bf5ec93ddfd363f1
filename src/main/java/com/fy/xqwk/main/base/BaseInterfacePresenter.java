/*
 * A single hook, start, that each presenter implements; SoundSetPresenter's version does nothing.
 */
package com.fy.xqwk.main.base;

public interface BaseInterfacePresenter {
    void start();
}
