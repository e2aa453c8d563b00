/*
 * Single no-argument callback for a button click.
 */
package com.rey.dragbuttonlayout;

public interface OnButtonClickListener {

    void onButtonClick();
}
