/*
 * Picture picker made of a category strip grid and a picture grid. setData supplies the categories
 * and the preselected category, reports that category's first picture to the listener, and fills
 * both grids. Clicking a category swaps in its picture list. The last cell of the picture grid
 * asks TopicModel for another page, and the answer arrives in onQueryTopicPicsByTypeSucc.
 * changePicData keeps the category and next start of the last loaded page, and selector holds only
 * the category index and picture position of the most recent pick.
 */
package com.duowan.makefriends.topic;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.BaseFragment;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.topic.adapter.TopicPicAdapter;
import com.duowan.makefriends.topic.adapter.TopicPicCategoryAdapter;
import com.duowan.makefriends.topic.data.PicData;
import com.duowan.makefriends.topic.data.PicListData;
import com.duowan.makefriends.topic.data.TopicPicData;
import com.duowan.makefriends.vl.VLApplication;

import java.util.List;

public class TopicPicFragment extends BaseFragment implements Callbacks.OnQueryTopicPicsByType{

	public interface OnTopicPicItemClickListener {
		void onTopicPicItemClick(PicData topicPicData);
	}
	private GridView gridCategory;
	private TopicPicAdapter topicPicAdapter;
	/**
	 * Cleared on every pick, so it holds at most one entry.
	 */
	private SparseIntArray selector = new SparseIntArray();
	private View picContainer;
	private List<TopicPicData> topicPicDatas;
	private TopicPicCategoryAdapter categoryAdapter;
	/**
	 * Null until a "more" page has loaded. After that it supplies the next start and type for
	 * further pages.
	 */
	private TopicPicData changePicData;
	private OnTopicPicItemClickListener onTopicPicItemClickListener;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View root = inflater.inflate(R.layout.topic_pic_fragment, container, false);
        GridView griPics = (GridView) root.findViewById(R.id.gv_topic_pics);
		gridCategory = (GridView) root.findViewById(R.id.gv_topic_pic_category);
		
		picContainer = root.findViewById(R.id.ll_topic_pic_container);
		int numColoums = 5;
		topicPicAdapter = new TopicPicAdapter();
		// Five columns share the screen width minus four gaps. For example, 1080 px wide with 8 px
		// gaps gives (1080-32)/5 = 209 px per image.
		float d = getResources().getDisplayMetrics().widthPixels*1.0f;
		int space = getResources().getDimensionPixelSize(R.dimen.rhythm_4)*(numColoums-1);
		int imgSize = (int)((d-space)/numColoums);
		topicPicAdapter.setImageSize(imgSize);
		categoryAdapter = new TopicPicCategoryAdapter() ;
		griPics.setAdapter(topicPicAdapter);
		gridCategory.setAdapter(categoryAdapter);
		griPics.setOnItemClickListener(topicItemClick);
		gridCategory.setOnItemClickListener(cateItemClick);
		return root;
	}

	private AdapterView.OnItemClickListener topicItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
			if (topicPicAdapter != null) {
				int topicAdapterSize = topicPicAdapter.getCount();
				// The last cell triggers loading more pictures instead of a pick. click(-1) clears
				// the highlight.
				if (topicAdapterSize - 1 == pos) {
					topicPicAdapter.click(-1);
					queryMorePic();
				}else {
					topicPicAdapter.click(pos);
					if (onTopicPicItemClickListener != null) {
						if (topicPicAdapter.getItem(pos) instanceof PicData) {
							onTopicPicItemClickListener.onTopicPicItemClick((PicData)topicPicAdapter.getItem(pos));
						}
					}
					selector.clear();
					selector.put(categoryAdapter.selectPosition(), pos);
				}
			}
		}
	};
	
	private void queryMorePic() {
		int id = 1;
		int grade = 0;
		// With no page loaded yet, the request starts at 1 with the selected category's typeId, or
		// typeId 0 when no categories are set.
		if (changePicData != null) {
			id = changePicData.nextPageStart;
			grade = changePicData.typeId;
		}else {
			if (!FP.empty(topicPicDatas)) {
				TopicPicData topicPicData = topicPicDatas.get(categoryAdapter.selectPosition());
				grade = topicPicData.typeId;
			}
		}
		topicModel().queryTopicPics2(id,grade, -1L);
	}

	private TopicModel topicModel(){
        return VLApplication.instance().getModelManager().getModel(TopicModel.class);
    }
	
	private AdapterView.OnItemClickListener cateItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
			// Switching category drops the paging state, so the next "more" request starts from
			// the new category.
			changePicData = null;
			TopicPicData data = topicPicDatas.get(pos);
			// A click on the already selected category is ignored.
			if (data == null || categoryAdapter.selectPosition() == pos) {
				return;
			}
			categoryAdapter.click(pos);
			topicPicAdapter.click(-1);
			updateTopicPicView(data.picList, false);
		}
	};
	
	private void updateTopicPicView(List<PicData> momentReplyCategories,boolean isNewCat) {
		// Restores the highlighted picture saved for the current category, or -1 when there is
		// none. isNewCat forces -1 for a freshly loaded page.
		int p = selector.get(categoryAdapter.selectPosition(), -1);
		if (isNewCat) {
			p = -1;
		}
		topicPicAdapter.setItems(momentReplyCategories, p);
	}
	
	public void setOnTopicPicItemClickListener(OnTopicPicItemClickListener onTopicPicItemClickListener) {
		this.onTopicPicItemClickListener = onTopicPicItemClickListener;
	}

	private void updatePicCateView(List<TopicPicData> momentReplyCategories, int position) {
		if (!FP.empty(momentReplyCategories)) {
			// Strip width is the column width times the count, plus a 2 dp gap between columns.
			// For example, 3 columns of 60 px at density 2 give 180 + 2*4 = 188 px.
			float d = MakeFriendsApplication.instance().screenDensity() * 2;
			int w = getResources().getDimensionPixelSize(R.dimen.topic_change_pic_cat_width) * momentReplyCategories.size()
					+ (momentReplyCategories.size() - 1) *(int) d;
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) gridCategory.getLayoutParams();
			lp.width = w;
			gridCategory.setNumColumns(momentReplyCategories.size());
			categoryAdapter.setCateItem(momentReplyCategories);
			categoryAdapter.click(position);
			updateTopicPicView(momentReplyCategories.get(categoryAdapter.selectPosition()).picList, false);
		}
	}

	@Override
	public void onQueryTopicPicsByTypeSucc(PicListData topicPicListData) {
		if (topicPicListData == null) {
			ToastUtil.show(getActivity(), "获取图片失败");
			return;
		}
		if (!FP.empty(topicPicListData.pics)) {
			// Only the first entry of the answer is shown, and it becomes the paging state for the
			// next request.
			changePicData = topicPicListData.pics.get(0);
			updateTopicPicView(topicPicListData.pics.get(0).picList,true);
		}
	}

	@Override
	public void onQueryTopicPicByTypeFail() {
		ToastUtil.show(getActivity(), "获取图片失败");
	}
	
	/**
	 * The listener must be set before this call for the initial pick to reach it. With non-empty
	 * data the view must already exist, because the category grid is resized. index stays 0 when
	 * no category has data's typeId.
	 */
	public void setData(List<TopicPicData> datas,TopicPicData data) {
		this.topicPicDatas = datas;
		int index = 0;
		if (!FP.empty(datas) && data != null) {
			if (onTopicPicItemClickListener != null) {
				if (!FP.empty(data.picList)) {
					onTopicPicItemClickListener.onTopicPicItemClick(data.picList.get(0));
				}
			}
			for (int i = 0; i < datas.size(); i++) {
				if (datas.get(i).typeId == data.typeId ) {
					index = i;
					break;
				}
			}
		}
		updatePicCateView(topicPicDatas, index);
	}
	
	public void setVisible(boolean isVisible) {
		if (picContainer != null) {
			if (isVisible) {
				picContainer.setVisibility(View.VISIBLE);
			} else {
				picContainer.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Unlike setVisible, this reads picContainer directly, so it requires onCreateView to have
	 * run.
	 */
	public boolean visible() {
		return picContainer.getVisibility() == View.VISIBLE;
	}
}
