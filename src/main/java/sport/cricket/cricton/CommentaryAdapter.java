/*
 * Feeds a RecyclerView with a mixed list of match rows: batting and bowling table headers and
 * rows, a partnership card, over-break summaries and ball-by-ball commentary. getItemViewType maps
 * each item's class, and for FullCommentary its evt text, to a type from 0 to 6.
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills it from the
 * item at the same position. Player ids in items become names by a linear search over the players
 * list. Tapped batsman, bowler and partnership rows get click listeners that keep this adapter and
 * use its context and getPlayerName to open a profile.
 */
package sport.cricket.cricton;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import sport.cricket.cricton.e.UrlBuilder;
import sport.cricket.cricton.model.FullCommentary;
import sport.cricket.cricton.model.MoreLayout;
import sport.cricket.cricton.model.commentary.NewBatsmen;
import sport.cricket.cricton.model.commentary.NewBowler;
import sport.cricket.cricton.model.commentary.NewPlayer;
import sport.cricket.cricton.model.header.Batsman;
import sport.cricket.cricton.model.header.Bowler;

public class CommentaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Heterogeneous rows. Each entry must be a MoreLayout, Batsman, NewBatsmen, Bowler, NewBowler
     * or FullCommentary, since getItemViewType casts anything else to FullCommentary.
     */
    List<Object> items;
    /**
     * Used both to inflate layouts and, through the click listeners, to start
     * PlayerProfileActivity.
     */
    Context context;
    /**
     * Lookup table for turning the ids carried by rows into display names.
     */
    ArrayList<NewPlayer> players;

    public CommentaryAdapter(Context context, List<Object> items, ArrayList<NewPlayer> players) {
        this.context = context;
        this.items = items;
        this.players = players;
    }

    /**
     * Walks the whole list and keeps the f_name of the last player whose id equals id. It returns
     * an empty string when nothing matches or the list is empty.
     */
    String getPlayerFirstName(String id) {
        String name = "";

        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).id.equals(id)) {
                name = players.get(i).f_name;
            }
        }

        return name;
    }

    /**
     * Works like getPlayerFirstName but returns the full name field, again taking the last match
     * and falling back to an empty string.
     */
    String getPlayerName(String id) {
        String name = "";

        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).id.equals(id)) {
                name = players.get(i).name;
            }
        }

        return name;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Type numbers are the contract with onCreateViewHolder and onBindViewHolder: 0 partnership
     * card, 1 batsman header, 2 batsman row, 3 bowler header, 4 bowler row, 5 over break, 6 plain
     * commentary.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof MoreLayout)
            return 0;
        else if (item instanceof Batsman)
            return 1;
        else if (item instanceof NewBatsmen)
            return 2;
        else if (item instanceof Bowler)
            return 3;
        else if (item instanceof NewBowler)
            return 4;
        else if (((FullCommentary) items.get(position)).evt.equalsIgnoreCase("over-break")) {
            return 5;
        } else {
            return 6;
        }

    }

    /**
     * Types 1 and 3 share the header layout, and types 2 and 4 share the row layout; only the
     * holder class differs. The default branch is not reached for types produced by
     * getItemViewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View v2 = LayoutInflater.from(context).inflate(R.layout.item_header_inaction_player, parent, false);
                return new HeaderHolder(v2);
            case 2:
                View v1 = LayoutInflater.from(context).inflate(R.layout.item_inaction_player, parent, false);
                return new BatsmanRowHolder(v1);
            case 0:
                View v3 = LayoutInflater.from(context).inflate(R.layout.item_more, parent, false);
                return new PartnershipHolder(v3);
            case 3:
                View v4 = LayoutInflater.from(context).inflate(R.layout.item_header_inaction_player, parent, false);
                return new BowlerHeaderHolder(v4);
            case 4:
                View v5 = LayoutInflater.from(context).inflate(R.layout.item_inaction_player, parent, false);
                return new BowlerRowHolder(v5);
            case 5:
                View v6 = LayoutInflater.from(context).inflate(R.layout.item_over_summary, parent, false);
                return new OverSummaryHolder(v6);
            case 6:
                View v7 = LayoutInflater.from(context).inflate(R.layout.item_commentary, parent, false);
                return new CommentaryHolder(v7);
            default:
                return null;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            // The batsman header is left as the inflated layout shows it, because HeaderHolder
            // keeps no views to fill.
            case 1:
                break;
            case 0:
                PartnershipHolder h2 = (PartnershipHolder) holder;
                final MoreLayout layout = (MoreLayout) items.get(position);
                h2.partnershipTitleText.setText(layout.getPartnerShipTitle());
                h2.partnershipDataText.setText(layout.getPartnerShipData());

                // A partnership value of exactly "0" hides the whole two-player block and skips
                // every lookup below. Any other value needs getNewBetsmen to hold at least two
                // entries, or get(1) throws.
                if (layout.getPartnerShipData().equals("0")) {
                    h2.partnershipLayout.setVisibility(View.GONE);
                } else {
                    h2.partnershipLayout.setVisibility(View.VISIBLE);
                    h2.player1NameText.setText(getPlayerName(layout.getNewBetsmen().get(0).id));
                    h2.player2NameText.setText(getPlayerName(layout.getNewBetsmen().get(1).id));
                    // Each score is runs then balls in brackets: r "34" and b "27" give "34(27)".
                    h2.score1Text.setText(layout.getNewBetsmen().get(0).r + "(" + layout.getNewBetsmen().get(0).b + ")");
                    h2.score2Text.setText(layout.getNewBetsmen().get(1).r + "(" + layout.getNewBetsmen().get(1).b + ")");
                    // Faces load asynchronously through Picasso from the URL that UrlBuilder
                    // builds for each player id.
                    Picasso.get().load(UrlBuilder.faceImageUrl(context, layout.getNewBetsmen().get(0).id)).into(h2.player1Image);
                    Picasso.get().load(UrlBuilder.faceImageUrl(context, layout.getNewBetsmen().get(1).id)).into(h2.player2Image);

                    // Fresh listeners are set on every bind, so a recycled holder drops the card
                    // it showed before. The first listener opens the player at index 0 and the
                    // second the player at index 1.
                    h2.player1Layout.setOnClickListener(new FirstPlayerClickListener(this, layout));

                    h2.player2Layout.setOnClickListener(new SecondPlayerClickListener(this, layout));

                }

                break;
            case 2:
                BatsmanRowHolder h1 = (BatsmanRowHolder) holder;
                final NewBatsmen batsman = (NewBatsmen) items.get(position);
                // Only a strike value of exactly "1" appends " *" to the name. A null, empty or
                // any other value shows the plain name.
                if (TextUtils.isEmpty(batsman.strike) || !batsman.strike.equals("1")) {
                    h1.column1Text.setText(getPlayerName(batsman.id));
                } else {
                    h1.column1Text.setText(getPlayerName(batsman.id) + " *");
                }
                // Columns two to five take r, b, fours and sixs as given, with no formatting.
                h1.column2Text.setText(batsman.r);
                h1.column3Text.setText(batsman.b);
                h1.column4Text.setText(batsman.fours);
                h1.column5Text.setText(batsman.sixs);

                // Replacing the listener on each bind ties a tap to the batsman now shown, not to
                // the one a recycled row held earlier.
                h1.itemView.setOnClickListener(new BatsmanClickListener(this, batsman));

                break;
            case 3:
                BowlerHeaderHolder h3 = (BowlerHeaderHolder) holder;
                Bowler bowlerHeader = (Bowler) items.get(position);
                // The bowler header takes all five column captions from the Bowler item, unlike
                // the batsman header, which keeps the layout's own text.
                h3.column1Text.setText(bowlerHeader.getTitle());
                h3.column2Text.setText(bowlerHeader.getOver());
                h3.column3Text.setText(bowlerHeader.getMaiden());
                h3.column4Text.setText(bowlerHeader.getRun());
                h3.column5Text.setText(bowlerHeader.getWicket());
                break;
            case 4:
                BowlerRowHolder h4 = (BowlerRowHolder) holder;
                final NewBowler bowler = (NewBowler) items.get(position);
                // Columns two to five take o, m, r and w as given.
                h4.column1Text.setText(getPlayerName(bowler.id));
                h4.column2Text.setText(bowler.o);
                h4.column3Text.setText(bowler.m);
                h4.column4Text.setText(bowler.r);
                h4.column5Text.setText(bowler.w);

                // Replacing the listener on each bind ties a tap to the bowler now shown in this
                // recycled row.
                h4.itemView.setOnClickListener(new BowlerClickListener(this, bowler));

                break;
            case 5:
                OverSummaryHolder h5 = (OverSummaryHolder) holder;
                FullCommentary header = (FullCommentary) items.get(position);
                // The part of o_no before the first dot, plus one, is the over number: "4.6"
                // splits to "4", and 4 + 1 gives "OVER 5". A prefix that is not an integer throws
                // NumberFormatException.
                h5.overText.setText(String.format("OVER %s", (Integer.valueOf(header.o_no.split("\\.")[0]) + 1)));

                // Score and wickets joined by a dash: score "120" and wkts "3" show "120-3".
                h5.runText.setText(String.format("%s-%s", header.score, header.wkts));
                // Index 0 of batsman is shown as striker and index 1 as non-striker, and index 0
                // of bowler as the bowler. The lists need at least two batsmen and one bowler, and
                // only first names are used.
                h5.strikerNameText.setText(getPlayerFirstName(header.batsman.get(0).id));
                h5.strikerRunText.setText(String.format("%s(%s)", header.batsman.get(0).r, header.batsman.get(0).b));
                h5.nonStrikerNameText.setText(getPlayerFirstName(header.batsman.get(1).id));
                h5.nonStrikerRunText.setText(String.format("%s(%s)", header.batsman.get(1).r, header.batsman.get(1).b));
                h5.strikerBowlerText.setText(getPlayerFirstName(header.bowler.get(0).id));
                // o_summary followed by o_runs in brackets: "1 0 4 W 1 1" with o_runs "7" shows "1
                // 0 4 W 1 1 (7 RUNS)".
                h5.summaryText.setText(String.format("%s (%s RUNS)", header.o_summary, header.o_runs));
                // Bowler figures as overs-maidens-runs-wickets, for example o "4", m "0", r "28"
                // and w "1" give "4-0-28-1".
                h5.strikerBowlerRunText.setText(String.format("%s-%s-%s-%s", header.bowler.get(0).o, header.bowler.get(0).m, header.bowler.get(0).r, header.bowler.get(0).w));
                break;
            case 6:
                CommentaryHolder h6 = (CommentaryHolder) holder;
                FullCommentary commentary = (FullCommentary) items.get(position);
                // The ball-number badge shows only when o_no is non-null and non-empty. Otherwise
                // its whole layout is hidden.
                if (commentary.o_no != null && !commentary.o_no.equalsIgnoreCase("")) {
                    h6.ballNoText.setText(commentary.o_no);
                    h6.ballLayout.setVisibility(View.VISIBLE);
                } else {
                    h6.ballLayout.setVisibility(View.GONE);
                }
                // comm is rendered as HTML through Html.fromHtml. A null comm clears the text so a
                // recycled row shows none of its old comment.
                if (commentary.comm != null) {
                    h6.commentsText.setText(Html.fromHtml(commentary.comm));
                } else {
                    h6.commentsText.setText("");
                }
                // Visibility is reset before the checks because a recycled holder may have been
                // hidden by an earlier row. Only four, six, wicket and fifty, in any case, get an
                // icon, and evt must be non-null.
                h6.eventImage.setVisibility(View.VISIBLE);
                if (commentary.evt.equalsIgnoreCase("four")) {
                    h6.eventImage.setImageResource(R.drawable.ic_shortcut_4);
                } else if (commentary.evt.equalsIgnoreCase("six")) {
                    h6.eventImage.setImageResource(R.drawable.ic_shortcut_6);
                } else if (commentary.evt.equalsIgnoreCase("wicket")) {
                    h6.eventImage.setImageResource(R.drawable.ic_shortcut_w);
                } else if (commentary.evt.equalsIgnoreCase("fifty")) {
                    h6.eventImage.setImageResource(R.drawable.ic_shortcut_50);
                } else {
                    h6.eventImage.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Finds the five columns but stores them only in constructor locals, which is why binding type
     * 1 has nothing to set.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
            TextView column1Text = itemView.findViewById(R.id.tvCol1);
            TextView column2Text = itemView.findViewById(R.id.tvCol2);
            TextView column3Text = itemView.findViewById(R.id.tvCol3);
            TextView column4Text = itemView.findViewById(R.id.tvCol4);
            TextView column5Text = itemView.findViewById(R.id.tvCol5);
        }
    }

    /**
     * Keeps the five cells of item_inaction_player for a batsman row; the indices match the
     * columns onBindViewHolder fills.
     */
    class BatsmanRowHolder extends RecyclerView.ViewHolder {
        TextView column1Text;
        TextView column2Text;
        TextView column3Text;
        TextView column4Text;
        TextView column5Text;

        public BatsmanRowHolder(View itemView) {
            super(itemView);
            column1Text = itemView.findViewById(R.id.tvCol1);
            column2Text = itemView.findViewById(R.id.tvCol2);
            column3Text = itemView.findViewById(R.id.tvCol3);
            column4Text = itemView.findViewById(R.id.tvCol4);
            column5Text = itemView.findViewById(R.id.tvCol5);
        }
    }

    /**
     * Uses the same five column ids as HeaderHolder, but keeps them so the Bowler item can fill
     * them.
     */
    class BowlerHeaderHolder extends RecyclerView.ViewHolder {
        TextView column1Text;
        TextView column2Text;
        TextView column3Text;
        TextView column4Text;
        TextView column5Text;

        public BowlerHeaderHolder(View itemView) {
            super(itemView);
            column1Text = itemView.findViewById(R.id.tvCol1);
            column2Text = itemView.findViewById(R.id.tvCol2);
            column3Text = itemView.findViewById(R.id.tvCol3);
            column4Text = itemView.findViewById(R.id.tvCol4);
            column5Text = itemView.findViewById(R.id.tvCol5);
        }
    }

    /**
     * Same cell ids as BatsmanRowHolder, since both row types inflate item_inaction_player.
     */
    class BowlerRowHolder extends RecyclerView.ViewHolder {
        TextView column1Text;
        TextView column2Text;
        TextView column3Text;
        TextView column4Text;
        TextView column5Text;

        public BowlerRowHolder(View itemView) {
            super(itemView);
            column1Text = itemView.findViewById(R.id.tvCol1);
            column2Text = itemView.findViewById(R.id.tvCol2);
            column3Text = itemView.findViewById(R.id.tvCol3);
            column4Text = itemView.findViewById(R.id.tvCol4);
            column5Text = itemView.findViewById(R.id.tvCol5);
        }
    }

    /**
     * Holds the over-break card's texts for the over number, score, summary, two batsmen and one
     * bowler.
     */
    class OverSummaryHolder extends RecyclerView.ViewHolder {
        TextView overText;
        TextView summaryText;
        TextView runText;
        TextView strikerNameText;
        TextView strikerRunText;
        TextView nonStrikerNameText;
        TextView nonStrikerRunText;
        TextView strikerBowlerText;
        TextView strikerBowlerRunText;

        public OverSummaryHolder(View itemView) {
            super(itemView);
            overText = itemView.findViewById(R.id.tvOver);
            summaryText = itemView.findViewById(R.id.tvSummary);
            TextView teamText = itemView.findViewById(R.id.tvTeam);
            runText = itemView.findViewById(R.id.tvRun);
            strikerNameText = itemView.findViewById(R.id.tvStrikerBatsman);
            nonStrikerNameText = itemView.findViewById(R.id.tvNonStrikerBatsman);
            strikerBowlerText = itemView.findViewById(R.id.tvStrikerBowler);
            strikerRunText = itemView.findViewById(R.id.tvStrikerRun);
            nonStrikerRunText = itemView.findViewById(R.id.tvNonStrikerRun);
            strikerBowlerRunText = itemView.findViewById(R.id.tvStrikerBowlerRun);
        }
    }

    /**
     * Holds the comment text, the ball-number badge inside its hideable layout, and the event
     * icon.
     */
    class CommentaryHolder extends RecyclerView.ViewHolder {
        TextView commentsText;
        TextView ballNoText;
        ImageView eventImage;
        LinearLayout ballLayout;

        public CommentaryHolder(View itemView) {
            super(itemView);
            commentsText = itemView.findViewById(R.id.tvComments);
            ballNoText = itemView.findViewById(R.id.tvBallNo);
            eventImage = itemView.findViewById(R.id.ivEvent);
            ballLayout = itemView.findViewById(R.id.llBallLayout);
        }
    }

    /**
     * partnershipLayout wraps both player blocks so one visibility change hides them together.
     * player1Layout and player2Layout are the tap targets for each player.
     */
    class PartnershipHolder extends RecyclerView.ViewHolder {

        TextView partnershipTitleText;
        TextView partnershipDataText;
        TextView player1NameText;
        TextView player2NameText;
        TextView score1Text;
        TextView score2Text;
        ImageView player1Image;
        ImageView player2Image;
        LinearLayout partnershipLayout;
        LinearLayout player1Layout;
        LinearLayout player2Layout;

        public PartnershipHolder(View itemView) {
            super(itemView);
            partnershipLayout = itemView.findViewById(R.id.llPartnerShip);
            player1Layout = itemView.findViewById(R.id.llPlayer1);
            player2Layout = itemView.findViewById(R.id.llPlayer2);
            partnershipTitleText = itemView.findViewById(R.id.tvPartnerShipTitle);
            partnershipDataText = itemView.findViewById(R.id.tvPartnerShipData);
            player1Image = itemView.findViewById(R.id.ivPlayer1);
            player2Image = itemView.findViewById(R.id.ivPlayer2);
            player1NameText = itemView.findViewById(R.id.txtPlayer1);
            player2NameText = itemView.findViewById(R.id.txtPlayer2);
            score1Text = itemView.findViewById(R.id.txtScore1);
            score2Text = itemView.findViewById(R.id.txtScore2);
        }
    }
}
