/*
 * Shows a cricket player's profile as one scrolling list fetched over the network. loadProfile
 * requests the player stats URL, parses the reply into a Player, and rebuilds the shared items
 * list as a flat sequence of typed row objects: profile card, section headers, label/value rows, a
 * ranking table and text blocks. The inner ProfileAdapter reads that same list and picks a row
 * layout from each object's class, so the order in which items are added is the order on screen.
 * The first view creation and each swipe-to-refresh both call loadProfile, and on failure a
 * message view reports the error.
 */
package sport.cricket.cricton.app.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import sport.cricket.cricton.R;
import sport.cricket.cricton.e.UrlBuilder;
import sport.cricket.cricton.model.playerprofile.Player;
import sport.cricket.cricton.model.playerprofile.PlayerInfo;
import sport.cricket.cricton.model.playerprofile.Ranking;
import sport.cricket.cricton.model.playerprofile.recyclerview.ProfileView;
import sport.cricket.cricton.model.playerprofile.recyclerview.SingleTextView;
import sport.cricket.cricton.model.playerprofile.recyclerview.TwoTextView;
import sport.cricket.cricton.model.playerprofile.recyclerview.header.SingleTextHeader;

/**
 * Expects a "playerId" string argument; the views, the adapter and the items list are shared
 * between the network callbacks and the adapter.
 */
public class PlayerInfoFragment extends Fragment {

    /**
     * Read from the "playerId" argument in onCreateView; stays null when the fragment has no
     * arguments and is then passed to the URL builder as is.
     */
    String playerId;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    TextView messageView;
    ProfileAdapter adapter;
    /**
     * Mixed row list in which each entry must be a ProfileView, SingleTextHeader, TwoTextView,
     * SingleTextView or Ranking, the only classes getItemViewType maps to layouts. It is changed
     * in place, and the adapter reads it directly.
     */
    List<Object> items = new ArrayList<>();

    /**
     * Needs bindViews and the adapter set up first, because it touches messageView, refreshLayout
     * and adapter. Each call sends a new request; the spinner is turned on here and turned off in
     * whichever callback runs.
     */
    private void loadProfile() {
        messageView.setVisibility(View.GONE);
        refreshLayout.setRefreshing(true);
        // GET request whose JSON body is parsed into a Player; the listener runs after the
        // response arrives, not during this call.
        AndroidNetworking.get(UrlBuilder.playerStatsUrl(getContext(), playerId))
                .build()
                .getAsObject(Player.class, new ParsedRequestListener<Player>() {
                    @Override
                    public void onResponse(Player player) {
                        refreshLayout.setRefreshing(false);
                        // Clearing before rebuilding keeps a refresh from appending a second copy
                        // of every row.
                        items.clear();
                        // info is used without a null check, so the response must carry an info
                        // object.
                        PlayerInfo info = player.getInfo();

                        //For Profile
                        ProfileView profileView = new ProfileView();
                        // The card takes only id, name, nationality and cover image name from
                        // info.
                        profileView.setId(info.getId());
                        profileView.setName(info.getName());
                        profileView.setNationality(info.getNationality());
                        profileView.setCoverImageName(info.getCoverImageName());
                        // The profile card is always the first row, even when every other section
                        // is skipped.
                        items.add(profileView);

                        //For Personal Info
                        SingleTextHeader personalInfoHeader = new SingleTextHeader();
                        personalInfoHeader.setTitle("PERSONAL INFORMATION");
                        items.add(personalInfoHeader);

                        //Dob
                        if (info.getDoB() != null) {
                            // Date of birth is only null-checked, so an empty string still gives a
                            // "Born" row with a blank value, unlike the fields below.
                            TwoTextView twoTextView = new TwoTextView();
                            twoTextView.setTitle("Born");
                            twoTextView.setSubTitle(info.getDoB());
                            items.add(twoTextView);
                        }

                        //Birth Place
                        if (info.getBirth_place() != null && !TextUtils.isEmpty(info.getBirth_place())) {
                            TwoTextView twoTextView = new TwoTextView();
                            twoTextView.setTitle("Birth Place");
                            twoTextView.setSubTitle(info.getBirth_place());
                            items.add(twoTextView);
                        }

                        //Role
                        if (info.getRole() != null && !TextUtils.isEmpty(info.getRole())) {
                            TwoTextView twoTextView = new TwoTextView();
                            twoTextView.setTitle("Role");
                            twoTextView.setSubTitle(info.getRole());
                            items.add(twoTextView);
                        }

                        //BatStyle and Bowl Style
                        if (info.getStyle() != null) {

                            // Each style field has its own check, because either one may be absent
                            // while the other is present.
                            if (info.getStyle().getBat() != null && !TextUtils.isEmpty(info.getStyle().getBat())) {
                                TwoTextView twoTextView = new TwoTextView();
                                twoTextView.setTitle("Batting Style");
                                twoTextView.setSubTitle(info.getStyle().getBat());
                                items.add(twoTextView);
                            }

                            if (info.getStyle().getBowl() != null && !TextUtils.isEmpty(info.getStyle().getBowl())) {
                                TwoTextView twoTextView = new TwoTextView();
                                twoTextView.setTitle("Bowling Style");
                                twoTextView.setSubTitle(info.getStyle().getBowl());
                                items.add(twoTextView);
                            }
                        }

                        /*
                          ICC RANKING
                         */

                        if (player.getRankings() != null) {
                            SingleTextHeader rankingHeader = new SingleTextHeader();
                            rankingHeader.setTitle("ICC RANKING");
                            items.add(rankingHeader);

                            // The rankings object goes in as a single row and is drawn by the type
                            // 4 layout only if it is a Ranking instance.
                            items.add(player.getRankings());
                        }

                        /*
                            ICC RANKING END
                         */


                        //Teams
                        if(player.getInfo().getTeams()!=null){

                            SingleTextHeader teamsHeader=new SingleTextHeader();
                            teamsHeader.setTitle("TEAMS");
                            items.add(teamsHeader);

                            SingleTextView teamView=new SingleTextView();
                            StringBuilder builder=new StringBuilder();
                            // Joins team names with commas and no spaces, e.g. ["India", "India
                            // A"] becomes "India,India A"; the index test skips the comma after
                            // the last name. An empty list still adds the TEAMS header and an
                            // empty text row.
                            for(int i=0 ; i<player.getInfo().getTeams().size();i++){

                                builder.append(player.getInfo().getTeams().get(i));
                                if(i!=player.getInfo().getTeams().size()-1){
                                    builder.append(",");
                                }
                            }
                            teamView.setTitle(builder.toString());
                            items.add(teamView);
                        }


                        //Description
                        if (player.getBio() != null && !TextUtils.isEmpty(player.getBio()) && !player.getBio().contains("Cricbuzz")) {
                            // Reached only for a non-empty bio that lacks the fixed marker word
                            // tested above; a bio containing it gets no PROFILE section at all.
                            SingleTextHeader singleTextHeader = new SingleTextHeader();
                            singleTextHeader.setTitle("PROFILE");
                            items.add(singleTextHeader);

                            SingleTextView singleTextView = new SingleTextView();
                            singleTextView.setTitle(player.getBio());
                            items.add(singleTextView);
                        }


                        // A single whole-list notification after all rows are built; no per-row
                        // change events are sent.
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(ANError error) {
                        error.printStackTrace();
                        // Default message, replaced below only when the failure's cause chain
                        // holds a network-level exception.
                        messageView.setText("No data to display");
                        messageView.setVisibility(View.VISIBLE);
                        refreshLayout.setRefreshing(false);

                        // Errors without an underlying cause (e.g. server responses) are not network failures
                        Throwable cause = error.getCause() != null ? error.getCause().getCause() : null;
                        if (cause instanceof IOException ||
                                cause instanceof ConnectException ||
                                cause instanceof SocketTimeoutException ||
                                cause instanceof UnknownHostException) {
                            messageView.setText("No internet connection");
                        }
                    }
                });

    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        messageView = view.findViewById(R.id.tvMessage);
    }


    /**
     * View types 0 to 4 tie each model class to one layout and one holder, and getItemViewType,
     * onCreateViewHolder and onBindViewHolder must agree on those numbers.
     */
    class ProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        @Override
        public int getItemViewType(int position) {
            Object object = items.get(position);
            if (object instanceof ProfileView) return 1;
            else if (object instanceof SingleTextHeader) return 0;
            else if (object instanceof TwoTextView) return 2;
            else if (object instanceof SingleTextView) return 3;
            else if (object instanceof Ranking) return 4;

            // Any other class falls back to RecyclerView's default type 0, so it would be bound as
            // a header and cast to SingleTextHeader.
            return super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    return new HeaderViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_profile_header_simple_text, parent, false));
                case 1:
                    return new ProfileViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_profile_header, parent, false));
                case 2:
                    return new PersonalInfoViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_profile_personal_info, parent, false));
                case 3:
                    return new SimpleTextViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_profile_simple_text, parent, false));

                case 4:
                    return new RankingViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_profile_ranking, parent, false));
            }

            // Reached only for a type outside 0 to 4.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Switches on the holder's type rather than re-checking the item, so the item at this
            // position must still be of the class that produced that type.
            switch (holder.getItemViewType()) {
                case 0:
                    SingleTextHeader headerView = (SingleTextHeader) items.get(position);
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    headerViewHolder.title.setText(headerView.getTitle());
                    // Gravity is set in both branches because holders are recycled; without the
                    // else, a reused ranking header would leave later headers centered.
                    if (headerView.getTitle().equalsIgnoreCase("icc ranking")) {
                        headerViewHolder.title.setGravity(Gravity.CENTER);
                    } else {
                        headerViewHolder.title.setGravity(Gravity.START);
                    }
                    break;
                case 1:
                    ProfileView profileView = (ProfileView) items.get(position);
                    ProfileViewHolder profileViewHolder = (ProfileViewHolder) holder;
                    profileViewHolder.playerName.setText(profileView.getName());
                    profileViewHolder.nationality.setText(profileView.getNationality());

                    // Two separate loads, the face image keyed by player id and the cover keyed by
                    // image name; grey shows while loading and on failure.
                    Picasso.get().load(UrlBuilder.faceImageUrl(getContext(), profileView.getId()))
                            .placeholder(R.color.grey_500)
                            .error(R.color.grey_500)
                            .into(profileViewHolder.playerImage);

                    Picasso.get().load(UrlBuilder.imageUrl(getContext(), profileView.getCoverImageName()))
                            .placeholder(R.color.grey_500)
                            .error(R.color.grey_500)
                            .into(profileViewHolder.coverImage);
                    break;
                case 2:
                    TwoTextView twoTextView = (TwoTextView) items.get(position);
                    PersonalInfoViewHolder personalInfoViewHolder = (PersonalInfoViewHolder) holder;
                    personalInfoViewHolder.title.setText(twoTextView.getTitle());
                    personalInfoViewHolder.subTitle.setText(twoTextView.getSubTitle());
                    break;
                case 3:
                    // Logs each text block's full content at error level every time it is bound.
                    Log.e("Info Player", ((SingleTextView) items.get(position)).getTitle());

                    // Strips one exact embedded style block before HTML parsing; a block that
                    // differs by even one character stays in the text.
                    String data = ((SingleTextView) items.get(position)).getTitle().replace
                            ("<style>h1, h2, h3, h4, h5, h6 {margin:5px 0px;" +
                                    "font-family:MontserratBold; font-size: 14pt; line-height: 16pt;color:#818181;} " +
                                    "body,html,small{background:none;font-size: 14px; line-height: 16pt;" +
                                    "color:#666666;}body{padding:5px 20px;} </style>", "");

                    ((SimpleTextViewHolder) holder).title.setText(Html.fromHtml(data));
                    break;

                case 4:
                    Ranking ranking = (Ranking) items.get(position);
                    RankingViewHolder rankingViewHolder = (RankingViewHolder) holder;

                    // Each of the nine cells shows the current rank, or "--" when it is null or
                    // empty; the nested batting, bowling, allround and format objects are not
                    // null-checked.
                    rankingViewHolder.batOdi.setText(TextUtils.isEmpty(ranking.getBatting().getOdi().getCurrent()) ? "--" : ranking.getBatting().getOdi().getCurrent());
                    rankingViewHolder.batTest.setText(TextUtils.isEmpty(ranking.getBatting().getTest().getCurrent()) ? "--" : ranking.getBatting().getTest().getCurrent());
                    rankingViewHolder.batT20.setText(TextUtils.isEmpty(ranking.getBatting().getT20().getCurrent()) ? "--" : ranking.getBatting().getT20().getCurrent());

                    rankingViewHolder.bowlOdi.setText(TextUtils.isEmpty(ranking.getBowling().getOdi().getCurrent()) ? "--" : ranking.getBowling().getOdi().getCurrent());
                    rankingViewHolder.bowlTest.setText(TextUtils.isEmpty(ranking.getBowling().getTest().getCurrent()) ? "--" : ranking.getBowling().getTest().getCurrent());
                    rankingViewHolder.bowlT20.setText(TextUtils.isEmpty(ranking.getBowling().getT20().getCurrent()) ? "--" : ranking.getBowling().getT20().getCurrent());

                    rankingViewHolder.allRoundOdi.setText(TextUtils.isEmpty(ranking.getAllround().getOdi().getCurrent()) ? "--" : ranking.getAllround().getOdi().getCurrent());
                    rankingViewHolder.allRoundTest.setText(TextUtils.isEmpty(ranking.getAllround().getTest().getCurrent()) ? "--" : ranking.getAllround().getTest().getCurrent());
                    rankingViewHolder.allRoundT20.setText(TextUtils.isEmpty(ranking.getAllround().getT20().getCurrent()) ? "--" : ranking.getAllround().getT20().getCurrent());


                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Count comes straight from the shared list, so it changes as soon as items is
            // cleared, before any notification.
            return items.size();
        }

        class HeaderViewHolder extends RecyclerView.ViewHolder {
            TextView title;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tvTitle);
            }
        }

        /**
         * Holds the name, nationality, cover image and circular face image of the top card.
         */
        class ProfileViewHolder extends RecyclerView.ViewHolder {
            ImageView coverImage;
            CircleImageView playerImage;
            TextView nationality, playerName;

            public ProfileViewHolder(View itemView) {
                super(itemView);
                playerName = itemView.findViewById(R.id.tvPlayer);
                nationality = itemView.findViewById(R.id.tvNationality);
                coverImage = itemView.findViewById(R.id.ivCover);
                playerImage = itemView.findViewById(R.id.ivPlayer);
            }
        }

        class PersonalInfoViewHolder extends RecyclerView.ViewHolder {
            TextView title, subTitle;

            public PersonalInfoViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tvTitle);
                subTitle = itemView.findViewById(R.id.tvSubTitle);
            }
        }

        class SimpleTextViewHolder extends RecyclerView.ViewHolder {
            TextView title;

            public SimpleTextViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tvTitle);
            }
        }

        /**
         * Caches the nine rank cells, one per ranking kind and format, so binding needs no view
         * lookups.
         */
        class RankingViewHolder extends RecyclerView.ViewHolder {


            TextView allRoundOdi;
            TextView allRoundTest;
            TextView allRoundT20; //for allround
            TextView batOdi;
            TextView batTest;
            TextView batT20;  //for batting
            TextView bowlOdi;
            TextView bowlTest;
            TextView bowlT20;  // for bowling


            public RankingViewHolder(View itemView) {
                super(itemView);

                //Batting
                batOdi = itemView.findViewById(R.id.tvBatOdi);
                batTest = itemView.findViewById(R.id.tvBatTest);
                batT20 = itemView.findViewById(R.id.tvBatT20);

                //bowling
                bowlOdi = itemView.findViewById(R.id.tvBowlOdi);
                bowlTest = itemView.findViewById(R.id.tvBowlTest);
                bowlT20 = itemView.findViewById(R.id.tvBowlT20);

                //for allround
                allRoundOdi = itemView.findViewById(R.id.tvAllRoundOdi);
                allRoundTest = itemView.findViewById(R.id.tvAllRoundTest);
                allRoundT20 = itemView.findViewById(R.id.tvAllRoundT20);



            }
        }


    }

    /**
     * The argument is read here, before the view exists, so playerId is set by the time
     * onViewCreated starts the first load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            playerId = getArguments().getString("playerId");
        }
        return inflater.inflate(R.layout.fragment_player_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before the adapter is created and loadProfile runs, since
        // loadProfile uses refreshLayout and messageView at once.
        bindViews(view);
        adapter = new ProfileAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        loadProfile();
        // Pull-to-refresh repeats the same request and rebuilds the whole list from scratch.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadProfile();
            }
        });
    }
}
