/*
 * Sets up the records screen's toolbar with an up arrow, then wires each record row to open the
 * record list when tapped, handing it the record's URL, title and kind.
 */
package sport.cricket.cricton.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import sport.cricket.cricton.R;
import sport.cricket.cricton.e.UrlBuilder;

/**
 * Lists the three records; each row opens FastestTonActivity with its title, kind and URL.
 */
public class RecordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or the toolbar and rows come back
        // null.
        setContentView(R.layout.activity_record);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar only after setSupportActionBar, so these calls
        // follow it.
        getSupportActionBar().setTitle("Records");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        bindRecord(R.id.tvTon, "Fastest Hundreds", "Ton");
        bindRecord(R.id.tvRun, "Fastest Runs", "Run");
        bindRecord(R.id.tvWkt, "Fastest Wickets", "Wkt");
    }

    /**
     * "Fastest" is the kind FastestTonActivity parses: "Ton", "Run", anything else for wickets.
     */
    private void bindRecord(int rowId, final String title, final String kind) {
        findViewById(rowId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // recordUrl is called on each tap, not once when the screen is created.
                startActivity(new Intent(RecordActivity.this, FastestTonActivity.class)
                        .putExtra("url", UrlBuilder.recordUrl(RecordActivity.this, kind))
                        .putExtra("title", title)
                        .putExtra("Fastest", kind));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button; the item still goes on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
