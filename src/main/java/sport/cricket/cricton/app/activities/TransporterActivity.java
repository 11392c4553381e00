/*
 * Shows search results for the "keyword" extra by placing a SearchFragment in flContent. The
 * keyword, in quotes, is the toolbar title, and every Intent extra is passed on to the fragment as
 * its arguments. The toolbar's Up arrow acts as Back.
 */
package sport.cricket.cricton.app.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import sport.cricket.cricton.R;
import sport.cricket.cricton.app.fragments.SearchFragment;

public class TransporterActivity extends AppCompatActivity {

    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transporter);
        String title = getIntent().getStringExtra("keyword");
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The keyword is wrapped in single quotes, so "kohli" is shown as 'kohli'.
        getSupportActionBar().setTitle("'"+ title +"'");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Fragment fragment = new SearchFragment();
        // Passing the extras unchanged means the fragment receives the same "keyword" used for the
        // title.
        fragment.setArguments(getIntent().getExtras());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.flContent,fragment);
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation goes through onBackPressed, so it returns to the previous screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
