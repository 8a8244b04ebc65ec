/*
 * Game entry activity that loads the battleship-lib native library at class initialization and
 * otherwise behaves as ADMainActivity.
 */
package com.dalbetro.battleship;

import android.os.Bundle;

import com.dalbetro.japppipe.ADMainActivity;

public class BNMainActivity extends ADMainActivity {
    static {
        System.loadLibrary("battleship-lib");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
