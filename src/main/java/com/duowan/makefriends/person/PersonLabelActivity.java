/*
 * Shows a user's labels and favourite movies, music and books in grids and lists. navigateFrom()
 * puts the SPersonInfo into the shared PersonModel and starts the activity with the uid as an
 * Intent extra. onCreate() wires each view to its adapter and empty-state tip, then reads the
 * stored info back and fills the adapters. Finally it clears the stored value, so the info must be
 * set by navigateFrom() before onCreate() runs and is consumed once.
 */
package com.duowan.makefriends.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.ui.widget.NoScrollListView;
import com.duowan.makefriends.person.adapter.PersonBookAdapter;
import com.duowan.makefriends.person.adapter.PersonLabelAdapter;
import com.duowan.makefriends.person.adapter.PersonMovieAdapter;
import com.duowan.makefriends.vl.VLApplication;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class PersonLabelActivity extends MakeFriendsActivity {

    /**
     * Key for the uid extra; onCreate reads it with a fallback of 0 when the extra is missing.
     */
    private static final String EXTRA_KEY_UID = "uid";
    private PersonModel mPersonModel;
    private long mUid = 0;
    private GridView labelGridView;
    private PersonLabelAdapter labelAdapter;
    private GridView mGridFavouriteMovie;
    private PersonMovieAdapter mMovieAdapter;
    private NoScrollListView mListMusic;
    private PersonBookAdapter mMusicAdapter;

    private NoScrollListView mListBook;
    private PersonBookAdapter mBookAdapter;

    /**
     * The SPersonInfo travels through the PersonModel instead of the Intent. A null param is
     * accepted, and every section then stays empty.
     */
    public static void navigateFrom(Context context, long uid, Types.SPersonInfo param) {
        VLApplication.instance().getModel(PersonModel.class).setParamToPersonLabelActivity(param);
        Intent intent = new Intent(context, PersonLabelActivity.class);
        intent.putExtra(EXTRA_KEY_UID, uid);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPersonModel = getModel(PersonModel.class);
        mUid = getIntent().getLongExtra(EXTRA_KEY_UID, 0);
        setContentView(R.layout.ww_person_activity_label);
        MFTitle title = (MFTitle) findViewById(R.id.mf_title);
        title.setTitle(R.string.ww_person_label_activity_titel);
        title.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        labelGridView = (GridView) findViewById(R.id.gv_label);
        labelAdapter = new PersonLabelAdapter(getLayoutInflater(), false, 1);
        labelGridView.setAdapter(labelAdapter);
        // setEmptyView makes the grid show the tip view whenever the adapter has no items,
        // including when no info was supplied.
        labelGridView.setEmptyView(findViewById(R.id.person_none_tag_tip));

        mGridFavouriteMovie = (GridView) findViewById(R.id.favourite_movie_list);
        mListMusic = (NoScrollListView) findViewById(R.id.list_music);
        mListBook = (NoScrollListView) findViewById(R.id.list_book);
        // favourite movie
        mMovieAdapter = new PersonMovieAdapter(this, getLayoutInflater(), false, 3);
        mGridFavouriteMovie.setAdapter(mMovieAdapter);
        // The movie grid is sized to exactly three item widths plus the two gaps between them. For
        // example, 100 px items with 10 px spacing give 3 * 100 + 2 * 10 = 320 px. The cast
        // requires the grid's layout params to be LinearLayout.LayoutParams and throws otherwise.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mGridFavouriteMovie.getLayoutParams();
        params.width = getResources().getDimensionPixelSize(R.dimen.ww_person_info_movie_item_width) * 3+2*getResources().getDimensionPixelSize(R.dimen.ww_person_info_movie_grid_hor_space);
        mGridFavouriteMovie.setLayoutParams(params);
        mGridFavouriteMovie.setEmptyView(findViewById(R.id.person_none_movie_tip));

        // favourite music
        mMusicAdapter = new PersonBookAdapter(getLayoutInflater(), false, 3);
        mListMusic.setAdapter(mMusicAdapter);
        mListMusic.setEmptyView(findViewById(R.id.person_none_music_tip));

        // favourite book
        mBookAdapter = new PersonBookAdapter(getLayoutInflater(), false, 3);
        mListBook.setAdapter(mBookAdapter);
        mListBook.setEmptyView(findViewById(R.id.person_none_book_tip));
        Types.SPersonInfo param = mPersonModel.getParamToPersonLabelActivity();
        updateViewDouBan(param);
        updateViewLabel(param);
        // Clearing the stored info makes it single-use: any later onCreate of this activity reads
        // null and leaves the adapters empty.
        mPersonModel.setParamToPersonLabelActivity(null);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    // update movie music book group
    private void updateViewDouBan(Types.SPersonInfo personInfo) {
        // Each category list is copied into a new ArrayList before it is handed to its adapter, so
        // the adapter never holds the SPersonInfo's own list. A null category leaves that adapter
        // untouched and its empty tip visible.
        if (personInfo != null
                && personInfo.douBanInfo != null) {
            if (personInfo.douBanInfo.movies != null) {
                List<Types.SDouBanMovieInfo> movies = new ArrayList<Types.SDouBanMovieInfo>();
                movies.addAll(personInfo.douBanInfo.movies);
                mMovieAdapter.setItems(movies);
            }
            if (personInfo.douBanInfo.musics != null) {
                List<String> musics = new ArrayList<String>();
                musics.addAll(personInfo.douBanInfo.musics);
                mMusicAdapter.setItems(musics);
            }
            if (personInfo.douBanInfo.books != null) {
                List<String> books = new ArrayList<String>();
                books.addAll(personInfo.douBanInfo.books);
                mBookAdapter.setItems(books);
            }
        }
    }
    // update label
    private void updateViewLabel(Types.SPersonInfo personInfo) {
        // Interests come first, then tags, in one combined list. If both are null the adapter gets
        // an empty list and the empty tip shows; if datingInfo itself is null the adapter is never
        // set.
        if (personInfo != null && personInfo.datingInfo != null) {
            List<String> data = new ArrayList<String>();
            if (personInfo.datingInfo.interest != null) {
                data.addAll(personInfo.datingInfo.interest);
            }
            if (personInfo.datingInfo.tags != null) {
                data.addAll(personInfo.datingInfo.tags);
            }
            labelAdapter.setItems(data);
        }
    }

}
