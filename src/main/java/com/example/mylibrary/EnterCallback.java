/*
 * Single-method callback that MainActivity passes to Privacy.showDialog to run its start-up work.
 */
package com.example.mylibrary;

public interface EnterCallback {
    void enter();
}
