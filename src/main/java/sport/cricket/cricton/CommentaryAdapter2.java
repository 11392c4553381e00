/*
 * Shows a match's ball-by-ball commentary in a RecyclerView, mixing two row kinds: single-ball
 * commentary rows and over-break summary rows. getItemViewType turns each entry's evt into a view
 * type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Summary
 * rows turn player ids into first names through getPlayerName, which searches the players list
 * passed to the constructor.
 */
package sport.cricket.cricton;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sport.cricket.cricton.model.FullCommentary;
import sport.cricket.cricton.model.commentary.NewPlayer;

public class CommentaryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stores the caller's list as given, with no copy, so the item count and the rows always
     * follow that list's current contents.
     */
    ArrayList<FullCommentary> commentaries;
    /**
     * Lookup table that only getPlayerName uses, to turn ids in over summaries into names.
     */
    ArrayList<NewPlayer> players;

    public CommentaryAdapter2(Context context, ArrayList<FullCommentary> commentaries, ArrayList<NewPlayer> players) {

        this.commentaries = commentaries;
        this.players = players;
    }

    /**
     * Scans every player and keeps overwriting the result, so the last entry with a matching id
     * wins; an unknown id gives an empty string and a blank label. Each stored player's id must be
     * non-null because equals is called on it.
     */
    String getPlayerName(String id) {
        String name = "";
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).id.equals(id)) {
                name = players.get(i).f_name;
            }
        }

        return name;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types come only from getItemViewType: 0 is a ball commentary row and 1 is an
        // over-break summary row.
        switch (viewType) {
            case 0:
                View itemWOCLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commentary, parent, false);
                return new CommentaryViewHolder(itemWOCLayout);
            case 1:
                View itemWOCLayout2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_over_summary, parent, false);
                return new OverSummaryViewHolder(itemWOCLayout2);
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        return commentaries.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The match is case-sensitive, so only an exact "over-break" gives a summary row. evt must
        // be non-null for every entry, because onBindViewHolder also reads it.
        if (commentaries.get(position).evt.equals("over-break"))
            return 1;
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own view type so the cast below always matches the layout that
        // onCreateViewHolder inflated for it.
        switch (holder.getItemViewType()) {
            case 0:
                CommentaryViewHolder commentaryViewHolder = (CommentaryViewHolder) holder;

                // Holders are recycled, so the ball column is set to shown or hidden on every
                // bind. A null or empty o_no hides it, so a recycled row cannot keep an earlier
                // ball number.
                if (commentaries.get(position).o_no != null && !commentaries.get(position).o_no.equalsIgnoreCase("")) {
                    commentaryViewHolder.overNoText.setText(commentaries.get(position).o_no);
                    commentaryViewHolder.ballLayout.setVisibility(View.VISIBLE);
                } else {
                    commentaryViewHolder.ballLayout.setVisibility(View.GONE);
                }

                // comm is treated as HTML markup. A null comment clears the text so an old comment
                // does not remain on a reused row.
                if (commentaries.get(position).comm != null)
                    commentaryViewHolder.commentText.setText(Html.fromHtml(commentaries.get(position).comm));
                else
                    commentaryViewHolder.commentText.setText("");

                // The icon is made visible first because an earlier bind may have hidden it.
                // Events are matched ignoring case, and any event other than the four listed hides
                // the icon again.
                commentaryViewHolder.eventImage.setVisibility(View.VISIBLE);
                if (commentaries.get(position).evt.equalsIgnoreCase("four"))
                    commentaryViewHolder.eventImage.setImageResource(R.drawable.ic_shortcut_4);
                else if (commentaries.get(position).evt.equalsIgnoreCase("six"))
                    commentaryViewHolder.eventImage.setImageResource(R.drawable.ic_shortcut_6);
                else if (commentaries.get(position).evt.equalsIgnoreCase("wicket"))
                    commentaryViewHolder.eventImage.setImageResource(R.drawable.ic_shortcut_w);
                else if (commentaries.get(position).evt.equalsIgnoreCase("fifty"))
                    commentaryViewHolder.eventImage.setImageResource(R.drawable.ic_shortcut_50);
                else
                    commentaryViewHolder.eventImage.setVisibility(View.GONE);
                break;
            case 1:
                OverSummaryViewHolder overSummaryViewHolder = (OverSummaryViewHolder) holder;
                // Takes the completed over from the part of o_no before the dot and adds one. For
                // example "12.6" splits to "12", giving "OVER 13". o_no must start with an integer
                // or Integer.valueOf throws.
                overSummaryViewHolder.overText.setText(String.format("OVER %s", Integer.valueOf(commentaries.get(position).o_no.split("\\.")[0]) + 1));
                // Team score as runs-wickets, for example "120-3".
                overSummaryViewHolder.runText.setText(String.format("%s-%s", commentaries.get(position).score, commentaries.get(position).wkts));
                // Index 0 is the striker and index 1 the non-striker, so each over-break entry
                // must carry at least two batsman entries and one bowler entry. Batting figures
                // print as runs(balls), for example "45(30)".
                overSummaryViewHolder.strikerText.setText(getPlayerName(commentaries.get(position).batsman.get(0).id));
                overSummaryViewHolder.strikerRunText.setText(String.format("%s(%s)", commentaries.get(position).batsman.get(0).r, commentaries.get(position).batsman.get(0).b));
                overSummaryViewHolder.nonStrikerText.setText(getPlayerName(commentaries.get(position).batsman.get(1).id));
                overSummaryViewHolder.nonStrikerRunText.setText(String.format("%s(%s)", commentaries.get(position).batsman.get(1).r, commentaries.get(position).batsman.get(1).b));
                overSummaryViewHolder.strikerBowlerText.setText(getPlayerName(commentaries.get(position).bowler.get(0).id));
                overSummaryViewHolder.summaryText.setText(String.format("%s (%s RUNS)", commentaries.get(position).o_summary, commentaries.get(position).o_runs));
                // Bowler figures in overs-maidens-runs-wickets order, for example "4-0-28-2".
                overSummaryViewHolder.strikerBowlerRunText.setText(String.format("%s-%s-%s-%s", commentaries.get(position).bowler.get(0).o, commentaries.get(position).bowler.get(0).m, commentaries.get(position).bowler.get(0).r, commentaries.get(position).bowler.get(0).w));
                break;
        }

    }

    /**
     * Holds the text views of one over-summary row, looked up once when the row is created so
     * binds do not search the view tree again.
     */
    class OverSummaryViewHolder extends RecyclerView.ViewHolder {
        TextView overText, summaryText, runText, strikerText, nonStrikerText, strikerBowlerText, strikerRunText, nonStrikerRunText, strikerBowlerRunText;

        public OverSummaryViewHolder(View itemView) {
            super(itemView);

            overText = itemView.findViewById(R.id.tvOver);
            summaryText = itemView.findViewById(R.id.tvSummary);
            TextView teamText = itemView.findViewById(R.id.tvTeam);
            runText = itemView.findViewById(R.id.tvRun);
            strikerText = itemView.findViewById(R.id.tvStrikerBatsman);
            nonStrikerText = itemView.findViewById(R.id.tvNonStrikerBatsman);
            strikerBowlerText = itemView.findViewById(R.id.tvStrikerBowler);
            strikerRunText = itemView.findViewById(R.id.tvStrikerRun);
            nonStrikerRunText = itemView.findViewById(R.id.tvNonStrikerRun);
            strikerBowlerRunText = itemView.findViewById(R.id.tvStrikerBowlerRun);
        }
    }

    /**
     * Holds the views of one ball commentary row. ballLayout wraps the ball number so the whole
     * column can be hidden at once.
     */
    class CommentaryViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ballLayout;
        TextView overNoText, commentText;
        ImageView eventImage;

        public CommentaryViewHolder(View itemView) {
            super(itemView);

            commentText = itemView.findViewById(R.id.tvComments);
            overNoText = itemView.findViewById(R.id.tvBallNo);
            eventImage = itemView.findViewById(R.id.ivEvent);
            ballLayout = itemView.findViewById(R.id.llBallLayout);

        }
    }
}
