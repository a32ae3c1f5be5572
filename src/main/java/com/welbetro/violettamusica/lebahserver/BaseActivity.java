/*
 * Base activity that offers a shared click listener which closes the current screen by calling
 * finish().
 */
package com.welbetro.violettamusica.lebahserver;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class BaseActivity extends AppCompatActivity {
    protected View.OnClickListener onToolbarHomeButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };
}
