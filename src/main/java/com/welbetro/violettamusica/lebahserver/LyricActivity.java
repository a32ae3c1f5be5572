/*
 * Shows one lyric that was passed in through the starting Intent and lets the user store it.
 * onCreate sets the layout, binds the view fields, fills the title, artist and lyric text, and
 * wires two buttons: close finishes the screen, and save writes the lyric through DBUtils and then
 * confirms with a dialog.
 */
package com.welbetro.violettamusica.lebahserver;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbetro.violettamusica.R;
import com.welbetro.violettamusica.lebahserver.db.DBUtils;
import com.welbetro.violettamusica.lebahserver.models.Lyric;

public class LyricActivity extends BaseActivity {
    private Lyric mLyric;

    @BindView(R.id.imgClose)
    public ImageView imgClose;
    @BindView(R.id.btnSave)
    public Button btnSave;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvArtist)
    public TextView tvArtist;
    @BindView(R.id.tvLyric)
    public TextView tvLyric;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lyric);
        // Binding has to come after setContentView, because the views are looked up in the content
        // just set.
        ButterKnife.bind(this);

        // The starter must put a Lyric under the key "lyric". If the extra is missing, mLyric is
        // null and the next line throws a NullPointerException.
        mLyric = (Lyric) getIntent().getSerializableExtra("lyric");
        tvTitle.setText(mLyric.getTitle());
        tvArtist.setText(mLyric.getArtist());
        tvLyric.setText(mLyric.getLyric());

        // Reuses the listener inherited from BaseActivity, so the close icon ends this activity.
        imgClose.setOnClickListener(onToolbarHomeButtonClickListener);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap saves again; the dialog is shown after saveASong returns.
                DBUtils.saveASong(mLyric);
                Utils.alertDialogShow(LyricActivity.this, null, "This lyric has been saved");
            }
        });
    }
}
