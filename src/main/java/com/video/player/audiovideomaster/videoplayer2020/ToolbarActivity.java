/*
 * Base activity whose subclasses call setToolbarData1 after setting a layout with a toolbar
 * tool_tb holding a text view title_tv. That toolbar becomes the action bar, the given string
 * resource is shown in the custom text view instead of the built-in title, and status turns the
 * back arrow on or off.
 */
package com.video.player.audiovideomaster.videoplayer2020;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class ToolbarActivity extends AppCompatActivity{

    public TextView title_tv;
    private Toolbar toolbar;

        /**
         * Must run after setContentView with a layout holding tool_tb; otherwise toolbar is null
         * and the next lookup throws.
         */
        public void setToolbarData1(int string_id, boolean status)
        {
            toolbar = findViewById(R.id.tool_tb);

            title_tv=toolbar.findViewById(R.id.title_tv);
            title_tv.setText(getResources().getString(string_id));


            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_w);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // True shows the up arrow with the back_w icon; false hides the up arrow and the home
            // icon and disables the home button.
            if(status==true)
            {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            else
            {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
                getSupportActionBar().setDisplayShowHomeEnabled(false);
            }


        }

}
