/*
 * Groups the search result callbacks for music, movie and book lookups; each receives its result
 * list plus an int position.
 */
package com.duowan.makefriends.person.callback;

import com.duowan.makefriends.person.data.DoubanBookData;
import com.duowan.makefriends.person.data.DoubanMovieData;
import com.duowan.makefriends.person.data.DoubanMusicData;

import java.util.List;

public class DoubanCallback {
	
	public interface OnSearchResult{
		void onMusics(List<DoubanMusicData> results,int position);
		void onMovies(List<DoubanMovieData> results,int position);
		void onBooks(List<DoubanBookData> results,int position);
	}

}
