package com.quasaren.livetv.onlinestreaming.hdsportschannel.free19;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Launcher screen: one button per sport category. A tap opens ChannelsNameActivity with the
 * button's tag, "Cricket" or "Football", as the "category" extra.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Set as android:onClick on both buttons of activity_main.
     */
    public void openCategory(View view) {
        startActivity(new Intent(this, ChannelsNameActivity.class)
                .putExtra("category", (String) view.getTag()));
    }
}
