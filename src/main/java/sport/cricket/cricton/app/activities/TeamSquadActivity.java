/*
 * Hosts a single SquadFragment in the flSquad container, passing it every Intent extra unchanged.
 * The action bar shows the team name as title and the series name as subtitle, and its Up arrow
 * acts as Back.
 */
package sport.cricket.cricton.app.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import sport.cricket.cricton.R;
import sport.cricket.cricton.app.fragments.SquadFragment;

public class TeamSquadActivity extends AppCompatActivity {

    String teamName;
    private String seriesName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teamsquad);

        Fragment fragment = new SquadFragment();
        // All extras are forwarded, so the fragment reads the same keys the launching screen put
        // in.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.flSquad,fragment).commit();
        teamName = getIntent().getStringExtra("teamName");
        seriesName = getIntent().getStringExtra("seriesName");
        // No toolbar is set here, so the action bar must come from the activity theme.
        getSupportActionBar().setTitle(teamName);
        getSupportActionBar().setSubtitle(seriesName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
