/*
 * Turns a flat list of search result models into list rows. getView checks the concrete class of
 * each model and hands it to one builder method. That builder inflates a row or reuses a recycled
 * one, caches the row's child views in a ViewHolder, fills in highlighted text, counts and images,
 * and attaches click handlers. The handlers navigate through the ISearchPresenter or the core
 * services and report statistics events whose ids depend on where the result came from. Shared
 * state is the model list, the view-type table from SearchModelParser and the presenter, which
 * must be set with setPresenter before rows are bound because nearly every builder calls it.
 */
package com.yy.mobile.ui.search.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.search.SearchResultTopicActivity;
import com.yy.mobile.ui.search.common.SearchCommonApi;
import com.yy.mobile.ui.search.presenter.ISearchPresenter;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.DateFormatUtils2;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.slipchannel.SearchSlipInfo;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.search.SearchCore;
import com.garvato.core.search.model.BaseSearchResultModel;
import com.garvato.core.search.model.SearchResultModeAnchorData;
import com.garvato.core.search.model.SearchResultModeKey;
import com.garvato.core.search.model.SearchResultModelAnchor;
import com.garvato.core.search.model.SearchResultModelChannel;
import com.garvato.core.search.model.SearchResultModelChannelShou;
import com.garvato.core.search.model.SearchResultModelChannelShouExplicit;
import com.garvato.core.search.model.SearchResultModelDuanpai;
import com.garvato.core.search.model.SearchResultModelEmpty;
import com.garvato.core.search.model.SearchResultModelFooter;
import com.garvato.core.search.model.SearchResultModelGameTag;
import com.garvato.core.search.model.SearchResultModelLiveAll;
import com.garvato.core.search.model.SearchResultModelLiving;
import com.garvato.core.search.model.SearchResultModelMobile;
import com.garvato.core.search.model.SearchResultModelMobileReplay;
import com.garvato.core.search.model.SearchResultModelSeparator;
import com.garvato.core.search.model.SearchResultModelShenqu;
import com.garvato.core.search.model.SearchResultModelTieba;
import com.garvato.core.search.model.SearchResultModelTiezi;
import com.garvato.core.search.model.SearchResultModelTitle;
import com.garvato.core.search.model.SearchResultModelTopic;
import com.garvato.core.search.model.SearchModelParser;
import com.garvato.core.slipchannel.SlipChannelCore;
import com.garvato.core.statistic.StatisticCore;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every builder is protected, so a subclass can change how one result type is drawn while keeping
 * the class dispatch in getView and the view-type mapping unchanged.
 */
public class BaseSearchResultAdapter extends BaseAdapter {
    /**
     * Shared by every instance through formatCount; the "#.0" pattern keeps one fractional digit
     * and the whole integer part, so 1.2345 becomes "1.2" and 12.0 becomes "12.0".
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("#.0");


    /**
     * Maps each view-type number to a model class; a class's index in this table is the view type
     * ListView uses to keep recycled rows apart.
     */
    SparseArray<Class<? extends BaseSearchResultModel>> viewTypes;
    /**
     * Owned by the adapter and never replaced, only cleared and refilled, so references handed out
     * earlier stay valid.
     */
    List<BaseSearchResultModel> datas;
    /**
     * Source of the search key, search type, current activity and every navigation call; most
     * builders and click handlers dereference it without a null check.
     */
    ISearchPresenter presenter;


    public BaseSearchResultAdapter() {
        // The parser's static table is referenced directly, so each adapter reports the same set
        // of view types as the parser defines.
        viewTypes = SearchModelParser.viewTypeClasses;
        datas = new ArrayList<>();
    }

    /**
     * Returns this so the presenter can be attached in the same expression that creates the
     * adapter.
     */
    public BaseSearchResultAdapter setPresenter(ISearchPresenter presenter) {
        this.presenter = presenter;
        return this;
    }

    public void setDatas(List<BaseSearchResultModel> datas) {
        // A null or empty list is ignored and the rows already shown stay on screen; clearData is
        // the only way to empty the adapter.
        if (!CollectionUtils.isEmpty(datas)) {
            // The elements are copied into the adapter's own list, so later changes to the
            // caller's list do not change the rows until setDatas runs again.
            this.datas.clear();
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike setDatas, this always notifies the list, even when the list was already empty.
     */
    public void clearData() {
        this.datas.clear();
        notifyDataSetChanged();
    }


    /**
     * Builds a row's text with every occurrence of the current search key highlighted, optionally
     * prefixed by a label.
     */
    public SpannableString getRichText(String left, String right) {
        SpannableString ss = null;
        // Without a presenter there is no search key to highlight, so the method logs and returns
        // null instead of unhighlighted text.
        if (presenter == null) {
            Logger.log(this, "BaseSearchResultAdapter presenter = " + presenter);
            return ss;
        }
        // With an empty label only left is highlighted; otherwise the text becomes label, " : ",
        // value, so ("123", "ID") yields "ID : 123" before highlighting.
        if (CollectionUtils.isEmptyString(right)) {
            ss = StringUtils2.highlightKeyword(left, presenter.getSearchKey());
        } else {
            ss = StringUtils2.highlightKeyword(right + " : " + left, presenter.getSearchKey());
        }
        return ss;
    }

    /**
     * Highlights the given keyword rather than the presenter's search key, so tag rows can stress
     * a filtered word different from what was typed.
     */
    public SpannableString getTagRichText(String left, String right) {
        SpannableString ss = StringUtils2.highlightKeyword(left, right);
        return ss;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public BaseSearchResultModel getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setDatas or clearData
        // calls.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        BaseSearchResultModel baseSearchResultModel = getItem(position);
        // Looks up the model's exact runtime class in the parser table; each model class that can
        // appear in the list must be one of its values so that the index is a valid view type.
        return viewTypes.indexOfValue(baseSearchResultModel.getClass());
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs this count to size its recycler, one pool per class in the parser table.
        return viewTypes.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each builder receives convertView only from a row of the same view type, so a recycled
        // row's tag already holds the ViewHolder fields that builder filled in.
        BaseSearchResultModel baseSearchResultModel = getItem(position);
        View view;
        // The first matching instanceof wins, so if one model class ever extends another, the more
        // specific check has to stay above the general one.
        if (baseSearchResultModel instanceof SearchResultModelSeparator) {
            view = getSeparatorView(convertView, parent, (SearchResultModelSeparator) baseSearchResultModel);
        } else if (baseSearchResultModel instanceof SearchResultModelEmpty) {
            view = getEmptyView(convertView, parent, (SearchResultModelEmpty) baseSearchResultModel);
        } else if (baseSearchResultModel instanceof SearchResultModelTitle) {
            view = getTitleView(convertView, parent, (SearchResultModelTitle) baseSearchResultModel);
        } else if (baseSearchResultModel instanceof SearchResultModelMobileReplay) {
            view = getMobileReplayView(convertView, parent, (SearchResultModelMobileReplay) baseSearchResultModel);
        } else if (baseSearchResultModel instanceof SearchResultModelMobile) {
            view = getMobileView(convertView, parent, (SearchResultModelMobile) baseSearchResultModel);
        } else if (baseSearchResultModel instanceof SearchResultModelLiveAll) {
            view = getChannelLiveView(convertView, parent, (SearchResultModelLiveAll) baseSearchResultModel);
        } else if (baseSearchResultModel instanceof SearchResultModelAnchor) {
            view = getAnchorView(convertView, parent, (SearchResultModelAnchor) baseSearchResultModel);
        } else if (baseSearchResultModel instanceof SearchResultModelChannel) {
            view = getChannelView(convertView, parent, (SearchResultModelChannel) baseSearchResultModel);
        } else if (baseSearchResultModel instanceof SearchResultModelChannelShou) {
            view = getChannelShouView(convertView, parent, (SearchResultModelChannelShou) baseSearchResultModel);
        } else if (baseSearchResultModel instanceof SearchResultModelChannelShouExplicit) {
            view = getChannelShouExplicitView(convertView, parent, (SearchResultModelChannelShouExplicit) baseSearchResultModel);
        } else if (baseSearchResultModel instanceof SearchResultModelShenqu) {
            view = getShenquView(convertView, parent, (SearchResultModelShenqu) baseSearchResultModel);
        } else if (baseSearchResultModel instanceof SearchResultModelLiving) {
            view = getLivingView(convertView, parent, (SearchResultModelLiving) baseSearchResultModel);
        } else if (baseSearchResultModel instanceof SearchResultModelDuanpai) {
            view = getDuanpaiView(convertView, parent, (SearchResultModelDuanpai) baseSearchResultModel);
        } else if (baseSearchResultModel instanceof SearchResultModelTopic) {
            view = getTopicView(convertView, parent, (SearchResultModelTopic) baseSearchResultModel);
        } else if (baseSearchResultModel instanceof SearchResultModelTieba) {
            view = getTiebaView(convertView, parent, (SearchResultModelTieba) baseSearchResultModel);
        } else if (baseSearchResultModel instanceof SearchResultModelTiezi) {
            view = getTieziView(convertView, parent, (SearchResultModelTiezi) baseSearchResultModel);
        } else if (baseSearchResultModel instanceof SearchResultModelGameTag) {
            view = getGameTagView(convertView, parent, (SearchResultModelGameTag) baseSearchResultModel);
        } else if (baseSearchResultModel instanceof SearchResultModeAnchorData) {
            view = getAnchorTagView(convertView, parent, (SearchResultModeAnchorData) baseSearchResultModel);
        } else if (baseSearchResultModel instanceof SearchResultModeKey) {
            view = getSearchKeyCorrectView(convertView, parent, (SearchResultModeKey) baseSearchResultModel);
        } else if (baseSearchResultModel instanceof SearchResultModelFooter) {
            // The footer model carries nothing to bind, so it is not passed on.
            view = getFooterView(convertView, parent);
        } else {
            // Any other model gets an empty placeholder view, which still needs the presenter for
            // its context.
            view = new View(presenter.getActivity());
        }
        return view;
    }

    /**
     * Inflates a static footer row; a ViewHolder is still attached so every row has the same kind
     * of tag.
     */
    protected View getFooterView(View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_footer, parent, false);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        return view;
    }

    /**
     * Like the footer, the separator layout has no bound content and its holder stays empty.
     */
    protected View getSeparatorView(View convertView, ViewGroup parent, SearchResultModelSeparator data) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_title_seperator, parent, false);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        return view;
    }

    /**
     * Shows that results were found for a corrected spelling, colors the corrected word, and makes
     * the original search key a link that searches again without correction.
     */
    protected View getSearchKeyCorrectView(View convertView, ViewGroup parent, final SearchResultModeKey data) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_correct_key, parent, false);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // The TextView is looked up on every bind, not only at inflation, so the holder field is
        // set whether the row is new or recycled.
        viewHolder.keyHolder.tv_key = (TextView) view.findViewById(R.id.tv_search_key);


        // The search key is appended after formatting, so it always ends the string and its span
        // can be measured from the end.
        String allKey = String.format("已显示‘%s'搜索结果。或仍然搜索: ", data.correctWord);
        allKey += presenter.getSearchKey();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(allKey);

        ForegroundColorSpan fgSpan = new ForegroundColorSpan(Color.parseColor("#fac200"));
        // Start index 4 is the number of characters in the fixed prefix before %s, up to and
        // including the opening quote; for a correctWord of "abc" the span covers indices 4 to 7.
        spannableStringBuilder.setSpan(fgSpan, 4, data.correctWord.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan fgSpan2 = new ForegroundColorSpan(Color.parseColor("#42a4ff"));
        // The blue span covers the trailing search key: for an allKey 30 characters long and a key
        // "xyz" it covers indices 27 to 30, the same range the link span gets below.
        spannableStringBuilder.setSpan(fgSpan2, allKey.length() - presenter.getSearchKey().length(), allKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        InternalURLSpan link = new InternalURLSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning correction off first makes the repeated search, run with argument 0, use
                // the key as typed instead of correcting it again.
                CoreManager.getCore(SearchCore.class).setResearchCorrect(false);
                CoreManager.getCore(SearchCore.class).doReSearch(0);
            }
        });
        spannableStringBuilder.setSpan(link, allKey.length() - presenter.getSearchKey().length(), allKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        viewHolder.keyHolder.tv_key.setText(spannableStringBuilder);
        // A ClickableSpan only gets touch events when the TextView uses LinkMovementMethod;
        // without it the key would be colored but not clickable.
        viewHolder.keyHolder.tv_key.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }

    /**
     * Shows an "all live streams" or topic tag row; both the click target and the statistics event
     * depend on data.type and on which tab produced the model.
     */
    protected View getGameTagView(View convertView, ViewGroup parent, final SearchResultModelGameTag data) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_game_tag, parent, false);
            viewHolder.tagHolder.ivIcon = (RecycleImageView) view.findViewById(R.id.iv_search_mix_thumb);
            viewHolder.tagHolder.tv1 = (TextView) view.findViewById(R.id.tv_search_mix_title_1);
            viewHolder.tagHolder.tv2 = (TextView) view.findViewById(R.id.tv_search_mix_title_2);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // The listener is attached on every bind so a recycled row always acts on the model it now
        // shows, not on the one it was first built for.
        view.findViewById(R.id.layout_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From the mixed tab, type 1 opens the game search screen with search type -23,
                // type 2 opens the label list for the word, and type 3 follows the model's own
                // url; other types navigate nowhere but are still reported.
                if (data.isFromMixTab) {
                    if (data.type == 1) {
                        NavigationUtils.toSearchGameActivity(presenter.getActivity(), -23, data.word);
                    } else if (data.type == 2) {
                        // The word goes into the navigation path unencoded and is followed by the
                        // fixed segment 5; channel-live rows use segment 6 below.
                        NavRestHandler.getInstance().handleNavString(presenter.getActivity(), "garvato://YY5LiveIndex/labelList/" + data.word + "/5");
                    } else if (data.type == 3) {
                        NavRestHandler.getInstance().handleNavString(presenter.getActivity(), data.url);
                    }
                    // key1 carries the tag type as a string, for example "2" for a label-list tag.
                    Property property = new Property();
                    property.putString("key1", String.valueOf(data.type));
                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50305", "0006", property);
                } else if (data.isFromChannelLive) {

                    NavRestHandler.getInstance().handleNavString(presenter.getActivity(), "garvato://YY5LiveIndex/labelList/" + data.word + "/6");
                }
            }
        });

        String title = "";
        // Type 3 rows show the topic word, or a fixed fallback title when it is empty, and load
        // the model's image with the tag icon as placeholder; other types always show the local
        // tag icon.
        if (data.type == 3) {
            title = CollectionUtils.isEmptyString(data.word) ? "全部专题" : data.word;
            ImageLoader.loadUrlImage(viewHolder.tagHolder.ivIcon, data.img, R.drawable.search_tag_icon);
        } else {
            // For other types an empty word falls back to a fixed title instead of wrapping an
            // empty string in quotes.
            title = CollectionUtils.isEmptyString(data.word) ? "全部直播" : "全部“" + data.word + "”直播";
            ImageLoader.loadResImage(viewHolder.tagHolder.ivIcon, R.drawable.search_tag_icon);
        }

        // a missing word is stored back as an empty string, so the click handler and statistics see it too
        data.word = CollectionUtils.isEmptyString(data.word) ? "" : data.word;
        // The filter word, when present, is what gets highlighted inside the title; otherwise the
        // word itself is highlighted.
        String keyworod = CollectionUtils.isEmptyString(data.filteWord) ? data.word : data.filteWord;
        viewHolder.tagHolder.tv1.setText(getTagRichText(title, keyworod));

        String text = parent.getResources().getString(R.string.str_search_content_category);
        viewHolder.tagHolder.tv2.setText(text);
        // These exposure events fire on every bind, so scrolling a row out of view and back
        // reports it again; the word is URI-encoded before it is stored in key1.
        if (data.isFromMixTab && data.type == 2) {
            Property property = new Property();
            property.putString("key1", Uri.encode(data.word));
            CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50305", "0008", property);
        } else if (data.isFromChannelLive) {
            Property property = new Property();
            property.putString("key1", Uri.encode(data.word));
            CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50306", "0002", property);
        }
        return view;
    }

    /**
     * Shows an "all anchors" tag row for a word; clicking opens the game search screen with search
     * type -25 for that word.
     */
    protected View getAnchorTagView(View convertView, ViewGroup parent, final SearchResultModeAnchorData data) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_anchor_tag, parent, false);
            viewHolder.anchorTag.headIcon = (CircleImageView) view.findViewById(R.id.iv_search_result_anchor_icon);
            viewHolder.anchorTag.tagDecrip = (TextView) view.findViewById(R.id.tv_search_result_anchor_tag);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        view.findViewById(R.id.layout_search_result_anchor_tag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.toSearchGameActivity(presenter.getActivity(), -25, data.word);
                CoreManager2.getCore(StatisticCore.class).reportSimpleEvent(LoginUtil.getUid(), "50312", "0001");
            }
        });

        // A null URL is passed on purpose, so the anchor head always shows the local placeholder
        // drawable.
        ImageLoader.loadImage(null, viewHolder.anchorTag.headIcon, ImageOptions.defaultOptions(), R.drawable.search_anchor_icon);

        // The title wraps the word in quotes, and getTagRichText highlights that same word inside
        // it.
        String title = "全部“" + data.word + "”主播";
        viewHolder.anchorTag.tagDecrip.setText(getTagRichText(title, data.word));
        // Like the game tag exposure, this is reported each time the row is bound.
        Property property = new Property();
        property.putString("key1", Uri.encode(data.word));
        CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50312", "0002", property);
        return view;
    }

    /**
     * Shows a section header; when more results exist, the header click opens either a
     * recommendation screen or another tab of the search.
     */
    protected View getTitleView(View convertView, final ViewGroup parent, final SearchResultModelTitle data) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_title, parent, false);
            viewHolder.title.tv_title = (TextView) view.findViewById(R.id.tv_search_header);
            viewHolder.title.more = view.findViewById(R.id.layout_search_title_more);
            viewHolder.title.click = view.findViewById(R.id.layout_click);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.title.tv_title.setText(data.title);

        // The more indicator and the click area are set in both branches, so a recycled header
        // never keeps the visibility or listener of an earlier section.
        if (data.isShowMore) {
            viewHolder.title.more.setVisibility(View.VISIBLE);
            viewHolder.title.click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CoreManager2.getCore(StatisticCore.class).reportSimpleEvent(LoginUtil.getUid(), "0603", "0008");
                    CoreManager2.getCore(StatisticCore.class).reportSimpleEvent(LoginUtil.getUid(), "0603", "0008");
                    // A model with a JSON payload opens the recommendation result screen with that
                    // JSON as text; without one, the presenter switches to the model's target tab.
                    if (data.jsonObject != null) {
                        NavigationUtils.toRecommendResultActivity(parent.getContext(), data.jsonObject.toString());
                    } else {
                        presenter.goToTab(data.targetTab);
                    }
                }
            });
        } else {
            viewHolder.title.more.setVisibility(View.GONE);
            // Clearing the listener keeps a recycled header with no more indicator from still
            // acting on clicks.
            viewHolder.title.click.setOnClickListener(null);
        }
        return view;
    }

    /**
     * Shows the no-results message with the search key colored and shortened when long.
     */
    protected View getEmptyView(View convertView, ViewGroup parent, SearchResultModelEmpty data) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_header_none, parent, false);
            viewHolder.empty.tv_title = (TextView) view.findViewById(R.id.tv_search_result_none);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        String selectKey = presenter.getSearchKey();
        // Keys of eight characters or fewer are shown whole; longer ones go through
        // StringUtils2.truncate with a limit of 8 and an ellipsis.
        if (selectKey != null && selectKey.length() > 8) {
            selectKey = StringUtils2.truncate(presenter.getSearchKey(), 8, "...");
        } else {
            selectKey = presenter.getSearchKey();
        }

        // The HTML font tags color the fixed text black and the key yellow; Html.fromHtml turns
        // them into spans the TextView can draw.
        String text = String.format("<font color='#000000'>对不起，没有找到“</font><font color='#fac200'>%s</font><font color='#000000'>”</font>", selectKey);
        viewHolder.empty.tv_title.setText(Html.fromHtml(text));
        return view;
    }

    /**
     * Binds a live-stream result into the shared mix layout: name, nickname or ID line, play count
     * and poster, with the live icon shown instead of the replay icon.
     */
    protected View getLivingView(View convertView, ViewGroup parent, final SearchResultModelLiving data) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_mix, parent, false);
            viewHolder.mix.ivIcon = (RecycleImageView) view.findViewById(R.id.iv_search_mix_icon);
            viewHolder.mix.ivThumb = (RecycleImageView) view.findViewById(R.id.iv_search_mix_thumb);
            viewHolder.mix.tv1 = (TextView) view.findViewById(R.id.tv_search_mix_title_1);
            viewHolder.mix.tv2 = (TextView) view.findViewById(R.id.tv_search_mix_title_2);
            viewHolder.mix.tv3 = (TextView) view.findViewById(R.id.tv_search_mix_title_3);
            viewHolder.mix.tv4 = (TextView) view.findViewById(R.id.tv_search_mix_title_4);
            viewHolder.mix.tv5 = (TextView) view.findViewById(R.id.iv_search_txt_icon);
            viewHolder.mix.liveIcon = (ImageView) view.findViewById(R.id.search_live_img);
            viewHolder.mix.recordIcon = (ImageView) view.findViewById(R.id.img_record_icon);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // The click enters the channel with the model's sid and sub-sid, then sends search
        // feedback with the live id as the clicked item.
        view.findViewById(R.id.layout_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.goToChannel(data.entLiveSid, data.entLiveSsid);

                SearchCommonApi.sendClickAnchorFeedBack(LoginUtil.getUid(), presenter.getSearchKey(), String.valueOf(data.liveId));

                // Recommended results report by search type: -65535 reports by data.source, 1 and
                // 2 each having their own event and other sources none; -20 reports one event
                // whatever the source.
                if (data.isFromRecommend) {
                    if (presenter.getSearchType() == -65535) {
                        if (data.source == 1) {
                            CoreManager2.getCore(StatisticCore.class).reportSimpleEvent(LoginUtil.getUid(), "50311", "0001");
                        } else if (data.source == 2) {
                            CoreManager2.getCore(StatisticCore.class).reportSimpleEvent(LoginUtil.getUid(), "50311", "0004");
                        }
                    }

                    if (presenter.getSearchType() == -20) {
                        CoreManager2.getCore(StatisticCore.class).reportSimpleEvent(LoginUtil.getUid(), "50308", "0001");
                    }
                }

                // key1 holds the channel sid, key2 is fixed at "1" and key3 holds the live id.
                if (data.isFromMixTab) {
                    Property property = new Property();
                    property.putString("key1", "" + data.entLiveSid);
                    property.putString("key2", "1");
                    property.putString("key3", "" + data.liveId);
                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0603", "0018", property);

                }
            }
        });

        // The mix layout serves several result types, so every optional child has its visibility
        // set on each bind rather than left to the layout's defaults.
        viewHolder.mix.tv3.setVisibility(View.GONE);
        viewHolder.mix.tv4.setVisibility(View.VISIBLE);
        viewHolder.mix.ivIcon.setVisibility(View.GONE);
        viewHolder.mix.tv1.setText(getRichText(data.name, null));
        // Recommended rows show the nickname on the second line; others show the live id as "ID :
        // id".
        if (data.isFromRecommend) {
            viewHolder.mix.tv2.setText(getRichText(data.nickname, null));
        } else {
            viewHolder.mix.tv2.setText(getRichText("" + data.liveId, "ID"));
        }


        // The small text badge appears only for results from the mixed tab.
        if (data.isFromMixTab) {
            viewHolder.mix.tv5.setVisibility(View.VISIBLE);
            viewHolder.mix.tv5.setText("直播");
        } else {
            viewHolder.mix.tv5.setVisibility(View.GONE);
        }

        viewHolder.mix.liveIcon.setVisibility(View.VISIBLE);
        viewHolder.mix.recordIcon.setVisibility(View.GONE);

        // The play-count icon sits to the left of the count text, sized by its intrinsic bounds.
        final Drawable drawable = CoreManager.getContext().getResources().getDrawable(R.drawable.icon_paly_number);

        viewHolder.mix.tv4.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // formatCount shortens large counts, so 12345 plays are shown as "1.2" followed by the
        // ten-thousand suffix.
        viewHolder.mix.tv4.setText(formatCount(data.plays));
        ImageLoader.loadImage(data.headurl, viewHolder.mix.ivThumb, ImageOptions.defaultOptions(), R.drawable.icon_default_live);
        return view;
    }

    /**
     * Binds a channel live result into the mix layout and opens it through MobileLiveCore on
     * click.
     */
    protected View getChannelLiveView(View convertView, ViewGroup parent, final SearchResultModelLiveAll data) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_mix, parent, false);
            viewHolder.mix.ivIcon = (RecycleImageView) view.findViewById(R.id.iv_search_mix_icon);
            viewHolder.mix.ivThumb = (RecycleImageView) view.findViewById(R.id.iv_search_mix_thumb);
            viewHolder.mix.tv1 = (TextView) view.findViewById(R.id.tv_search_mix_title_1);
            viewHolder.mix.tv2 = (TextView) view.findViewById(R.id.tv_search_mix_title_2);
            viewHolder.mix.tv3 = (TextView) view.findViewById(R.id.tv_search_mix_title_3);
            viewHolder.mix.tv4 = (TextView) view.findViewById(R.id.tv_search_mix_title_4);
            viewHolder.mix.tv5 = (TextView) view.findViewById(R.id.iv_search_txt_icon);
            viewHolder.mix.liveIcon = (ImageView) view.findViewById(R.id.search_live_img);
            viewHolder.mix.recordIcon = (ImageView) view.findViewById(R.id.img_record_icon);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        view.findViewById(R.id.layout_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation and feedback happen only when both sid and ssid are present; the
                // statistics below run either way.
                if (data.sid != null && data.ssid != null) {
                    // The search key and search type are stored in slip slot 2 before the live
                    // screen opens, so that screen can relate the entry to this search.
                    CoreManager3.getCore(SlipChannelCore.class).setSlipInfo(2, new SearchSlipInfo(presenter.getSearchKey(), String.valueOf(presenter.getSearchType())));
                    // When the MobileLiveCore service is not available the live screen is not
                    // opened, but feedback is still sent.
                    if (CoreManager3.getCore(MobileLiveCore.class) != null) {
                        CoreManager3.getCore(MobileLiveCore.class).getLiveNavigator().openLive(presenter.getActivity(), StringUtils2.parseLongSafely(data.sid),
                                StringUtils2.parseLongSafely(data.ssid), "SEARCH", data.tpl, null);
                    }

                    SearchCommonApi.sendClickAnchorFeedBack(LoginUtil.getUid(), presenter.getSearchKey(), data.uid);
                }

                if (data.isFromChannelLive) {
                    // The sid takes precedence: a row with both sid and cid reports only event
                    // 0004, with cid reported as 0005 only when sid is empty.
                    if (!CollectionUtils.isEmptyString(data.sid)) {
                        Property property = new Property();
                        property.putString("key1", data.sid);
                        property.putString("key2", "1");
                        property.putString("key3", data.uid);
                        CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50301", "0004", property);
                    } else if (!CollectionUtils.isEmptyString(data.cid)) {
                        Property property = new Property();
                        property.putString("key1", data.cid);
                        property.putString("key2", "1");
                        property.putString("key3", data.uid);
                        CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50301", "0005", property);
                    }
                    // Event 0003 is reported for every channel-live click, with an empty key1, in
                    // addition to the id-specific event above.
                    Property property = new Property();
                    property.putString("key1", "");
                    property.putString("key2", "1");
                    property.putString("key3", data.uid);
                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50301", "0003", property);
                }
            }
        });

        // Unlike the other mix rows, the third text line is made visible here but not given text
        // on bind.
        if (data.isFromMixTab) {
            viewHolder.mix.tv5.setVisibility(View.VISIBLE);
            viewHolder.mix.tv5.setText("直播");
        } else {
            viewHolder.mix.tv5.setVisibility(View.GONE);
        }
        viewHolder.mix.tv3.setVisibility(View.VISIBLE);
        viewHolder.mix.tv4.setVisibility(View.VISIBLE);
        viewHolder.mix.ivIcon.setVisibility(View.GONE);
        viewHolder.mix.liveIcon.setVisibility(View.VISIBLE);
        viewHolder.mix.recordIcon.setVisibility(View.GONE);

        viewHolder.mix.tv1.setText(getRichText(data.channelName, null));
        viewHolder.mix.tv2.setText(getRichText(data.owner_name, null));
        final Drawable drawable = CoreManager.getContext().getResources().getDrawable(R.drawable.icon_paly_number);
        viewHolder.mix.tv4.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        viewHolder.mix.tv4.setText(formatCount(data.watchCount));
        ImageLoader.loadImage(data.posterurl, viewHolder.mix.ivThumb, ImageOptions.defaultOptions(), R.drawable.icon_default_live);

        return view;
    }


    /**
     * Binds a replay result into the mix layout, with the record icon and publish date, and opens
     * the replay on click.
     */
    protected View getMobileReplayView(View convertView, ViewGroup parent, final SearchResultModelMobileReplay data) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_mix, parent, false);
            viewHolder.mix.ivIcon = (RecycleImageView) view.findViewById(R.id.iv_search_mix_icon);
            viewHolder.mix.ivThumb = (RecycleImageView) view.findViewById(R.id.iv_search_mix_thumb);
            viewHolder.mix.tv1 = (TextView) view.findViewById(R.id.tv_search_mix_title_1);
            viewHolder.mix.tv2 = (TextView) view.findViewById(R.id.tv_search_mix_title_2);
            viewHolder.mix.tv3 = (TextView) view.findViewById(R.id.tv_search_mix_title_3);
            viewHolder.mix.tv4 = (TextView) view.findViewById(R.id.tv_search_mix_title_4);
            viewHolder.mix.tv5 = (TextView) view.findViewById(R.id.iv_search_txt_icon);
            viewHolder.mix.liveIcon = (ImageView) view.findViewById(R.id.search_live_img);
            viewHolder.mix.recordIcon = (ImageView) view.findViewById(R.id.img_record_icon);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        view.findViewById(R.id.layout_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The replay opens with its resource id, owner uid parsed leniently, play url, an
                // empty argument and the title.
                presenter.goToMobileLiveReplayWithTitle(data.resid, StringUtils2.parseLongSafely(data.uid), data.playurl, "", data.name);

                SearchCommonApi.sendClickAnchorFeedBack(LoginUtil.getUid(), presenter.getSearchKey(), data.uid);
                // Channel-live replays send the same property, key2 "2" marking a replay, under
                // two event ids, 0003 and 0006.
                if (data.isFromChannelLive) {
                    Property property = new Property();
                    property.putString("key1", "");
                    property.putString("key2", "2");
                    property.putString("key3", data.uid);
                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50301", "0003", property);
                    // The property object is reused for the second event, so both carry identical
                    // keys.
                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50301", "0006", property);
                }
                if (data.isFromRecommend) {
                    if (presenter.getSearchType() == -65535) {
                        CoreManager2.getCore(StatisticCore.class).reportSimpleEvent(LoginUtil.getUid(), "50311", "0002");
                    }

                    if (presenter.getSearchType() == -20) {
                        CoreManager2.getCore(StatisticCore.class).reportSimpleEvent(LoginUtil.getUid(), "50308", "0002");
                    }
                }

                if (data.isFromMixTab) {
                    Property property = new Property();
                    property.putString("key1", "");
                    property.putString("key2", "2");
                    property.putString("key3", data.uid);
                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0603", "0020", property);

                }

            }
        });

        // The replay badge shows for mixed-tab and recommended rows, a wider condition than the
        // live rows use.
        if (data.isFromMixTab || data.isFromRecommend) {
            viewHolder.mix.tv5.setVisibility(View.VISIBLE);
            viewHolder.mix.tv5.setText("回放");
        } else {
            viewHolder.mix.tv5.setVisibility(View.GONE);
        }
        viewHolder.mix.tv3.setVisibility(View.VISIBLE);
        viewHolder.mix.tv4.setVisibility(View.VISIBLE);
        viewHolder.mix.ivIcon.setVisibility(View.VISIBLE);
        viewHolder.mix.liveIcon.setVisibility(View.GONE);
        viewHolder.mix.recordIcon.setVisibility(View.VISIBLE);

        viewHolder.mix.tv1.setText(getRichText(data.name, null));
        viewHolder.mix.tv2.setText(getRichText(data.owner_name, null));
        // publishtime is in seconds; the long literal makes the product long-valued, so 1500000000
        // becomes 1500000000000 ms without int overflow.
        viewHolder.mix.tv3.setText(DateFormatUtils2.formatTime(data.publishtime * 1000L, "year-mon-day"));
        // Replays, like short videos and shenqu, use the watch-count icon rather than the
        // play-count icon of live rows.
        final Drawable drawable = CoreManager.getContext().getResources().getDrawable(R.drawable.icon_search_watch_count);
        viewHolder.mix.tv4.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        viewHolder.mix.tv4.setText(formatCount(data.watchCount));
        ImageLoader.loadImage(data.posterurl, viewHolder.mix.ivThumb, ImageOptions.defaultOptions(), R.drawable.icon_default_live);
        return view;
    }

    /**
     * Binds a mobile live result into the mix layout and opens the mobile live room on click.
     */
    protected View getMobileView(View convertView, ViewGroup parent, final SearchResultModelMobile data) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_mix, parent, false);
            viewHolder.mix.ivIcon = (RecycleImageView) view.findViewById(R.id.iv_search_mix_icon);
            viewHolder.mix.ivThumb = (RecycleImageView) view.findViewById(R.id.iv_search_mix_thumb);
            viewHolder.mix.tv1 = (TextView) view.findViewById(R.id.tv_search_mix_title_1);
            viewHolder.mix.tv2 = (TextView) view.findViewById(R.id.tv_search_mix_title_2);
            viewHolder.mix.tv3 = (TextView) view.findViewById(R.id.tv_search_mix_title_3);
            viewHolder.mix.tv4 = (TextView) view.findViewById(R.id.tv_search_mix_title_4);
            viewHolder.mix.tv5 = (TextView) view.findViewById(R.id.iv_search_txt_icon);
            viewHolder.mix.liveIcon = (ImageView) view.findViewById(R.id.search_live_img);
            viewHolder.mix.recordIcon = (ImageView) view.findViewById(R.id.img_record_icon);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        view.findViewById(R.id.layout_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a cid is present it is passed as both the second and third argument;
                // otherwise sid and ssid are used, each parsed leniently from its string.
                if (!CollectionUtils.isEmptyString(data.cid)) {
                    presenter.goToMobileLive(StringUtils2.parseLongSafely(data.uid), StringUtils2.parseLongSafely(data.cid), StringUtils2.parseLongSafely(data.cid),
                            data.isFromRecommend, "");
                } else {
                    presenter.goToMobileLive(StringUtils2.parseLongSafely(data.uid), StringUtils2.parseLongSafely(data.sid), StringUtils2.parseLongSafely(data.ssid),
                            data.isFromRecommend, "");
                }

                SearchCommonApi.sendClickAnchorFeedBack(LoginUtil.getUid(), presenter.getSearchKey(), data.uid);
                // The same property, with cid in key1, is reported under event 0005 and then 0003.
                if (data.isFromChannelLive) {
                    Property property = new Property();
                    property.putString("key1", "" + data.cid);
                    property.putString("key2", "1");
                    property.putString("key3", data.uid);
                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50301", "0005", property);
                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50301", "0003", property);
                }
                // Recommendation statistics follow the same rules as live rows: source decides the
                // event under search type -65535, and -20 has a single event.
                if (data.isFromRecommend) {
                    if (presenter.getSearchType() == -65535) {

                        if (data.source == 1) {
                            CoreManager2.getCore(StatisticCore.class).reportSimpleEvent(LoginUtil.getUid(), "50311", "0001");
                        } else if (data.source == 2) {
                            CoreManager2.getCore(StatisticCore.class).reportSimpleEvent(LoginUtil.getUid(), "50311", "0004");
                        }

                    }
                    if (presenter.getSearchType() == -20) {
                        CoreManager2.getCore(StatisticCore.class).reportSimpleEvent(LoginUtil.getUid(), "50308", "0001");
                    }
                }

                // Mixed-tab reports put the sid in key1, unlike the channel-live report above,
                // which uses cid.
                if (data.isFromMixTab) {
                    Property property = new Property();
                    property.putString("key1", "" + data.sid);
                    property.putString("key2", "1");
                    property.putString("key3", data.uid);
                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0603", "0020", property);

                }
            }
        });

        viewHolder.mix.tv3.setVisibility(View.GONE);
        viewHolder.mix.tv4.setVisibility(View.VISIBLE);
        viewHolder.mix.ivIcon.setVisibility(View.GONE);
        viewHolder.mix.liveIcon.setVisibility(View.VISIBLE);
        viewHolder.mix.recordIcon.setVisibility(View.GONE);
        viewHolder.mix.tv1.setText(getRichText(data.name, null));
        viewHolder.mix.tv2.setText(getRichText(data.owner_name, null));
        final Drawable drawable = CoreManager.getContext().getResources().getDrawable(R.drawable.icon_paly_number);
        viewHolder.mix.tv4.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        viewHolder.mix.tv4.setText(formatCount(data.watchCount));
        ImageLoader.loadImage(data.posterurl, viewHolder.mix.ivThumb, ImageOptions.defaultOptions(), R.drawable.icon_default_live);

        // The badge is set last here, after the image load, but the result matches the other live
        // rows.
        if (data.isFromMixTab) {
            viewHolder.mix.tv5.setVisibility(View.VISIBLE);
            viewHolder.mix.tv5.setText("直播");
        } else {
            viewHolder.mix.tv5.setVisibility(View.GONE);
        }
        return view;
    }


    /**
     * Binds a short video result into the mix layout, showing its heat value as the count, and
     * plays it on click.
     */
    protected View getDuanpaiView(View convertView, ViewGroup parent, final SearchResultModelDuanpai data) {
        View view = null;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_mix, parent, false);
            viewHolder.mix.ivIcon = (RecycleImageView) view.findViewById(R.id.iv_search_mix_icon);
            viewHolder.mix.ivThumb = (RecycleImageView) view.findViewById(R.id.iv_search_mix_thumb);
            viewHolder.mix.tv1 = (TextView) view.findViewById(R.id.tv_search_mix_title_1);
            viewHolder.mix.tv2 = (TextView) view.findViewById(R.id.tv_search_mix_title_2);
            viewHolder.mix.tv3 = (TextView) view.findViewById(R.id.tv_search_mix_title_3);
            viewHolder.mix.tv4 = (TextView) view.findViewById(R.id.tv_search_mix_title_4);
            viewHolder.mix.tv5 = (TextView) view.findViewById(R.id.iv_search_txt_icon);
            viewHolder.mix.liveIcon = (ImageView) view.findViewById(R.id.search_live_img);
            viewHolder.mix.recordIcon = (ImageView) view.findViewById(R.id.img_record_icon);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        view.findViewById(R.id.layout_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video opens with its resource id parsed leniently, its play url, false and
                // its poster url.
                presenter.goToDuanpai(StringUtils2.parseLongSafely(data.resid), data.playurl, false, data.posterurl);
                SearchCommonApi.sendClickAnchorFeedBack(LoginUtil.getUid(), presenter.getSearchKey(), data.uid);

                // The three branches are exclusive: recommended rows report by search type,
                // mixed-tab rows report 0603/0020, and every other row reports 0607/0005, all with
                // key2 "4".
                if (data.isFromRecommend) {
                    if (presenter.getSearchType() == -65535) {
                        Property property = new Property();
                        property.putString("key1", "");
                        property.putString("key2", "4");
                        property.putString("key3", data.uid);
                        CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0601", "0016", property);
                    }

                    if (presenter.getSearchType() == -20) {
                        CoreManager2.getCore(StatisticCore.class).reportSimpleEvent(LoginUtil.getUid(), "50308", "0004");
                    }
                } else if (data.isFromMixTab) {
                    Property property = new Property();
                    property.putString("key1", "");
                    property.putString("key2", "4");
                    property.putString("key3", data.uid);
                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0603", "0020", property);
                } else {
                    Property property = new Property();
                    property.putString("key1", "");
                    property.putString("key2", "4");
                    property.putString("key3", data.uid);
                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0607", "0005", property);
                }
            }
        });
        viewHolder.mix.tv3.setVisibility(View.VISIBLE);
        viewHolder.mix.tv4.setVisibility(View.VISIBLE);
        viewHolder.mix.ivIcon.setVisibility(View.VISIBLE);
        viewHolder.mix.liveIcon.setVisibility(View.GONE);
        viewHolder.mix.recordIcon.setVisibility(View.VISIBLE);

        viewHolder.mix.tv1.setText(getRichText(data.name, null));
        viewHolder.mix.tv2.setText(getRichText(data.owner_name, null));

        // The publish date is written only for recommended or mixed-tab rows; for other rows the
        // third line stays visible with whatever text it already had.
        if (data.isFromRecommend || data.isFromMixTab) {
            viewHolder.mix.tv3.setText(DateFormatUtils2.formatTime(data.publishtime * 1000L, "year-mon-day"));
        }

        if (data.isFromMixTab || data.isFromRecommend) {
            viewHolder.mix.tv5.setVisibility(View.VISIBLE);
            viewHolder.mix.tv5.setText("作品");
        } else {
            viewHolder.mix.tv5.setVisibility(View.GONE);
        }

        final Drawable drawable = CoreManager.getContext().getResources().getDrawable(R.drawable.icon_search_watch_count);

        viewHolder.mix.tv4.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // The count shown is the heat value, not a watch count, formatted the same way.
        viewHolder.mix.tv4.setText(formatCount(data.hot));
        ImageLoader.loadImage(data.posterurl, viewHolder.mix.ivThumb, ImageOptions.defaultOptions(), R.drawable.icon_default_live);
        return view;
    }

    /**
     * Binds a shenqu video result into the mix layout and plays it on click with its resource id,
     * play url and poster.
     */
    protected View getShenquView(View convertView, ViewGroup parent, final SearchResultModelShenqu data) {
        View view = null;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_mix, parent, false);
            viewHolder.mix.ivIcon = (RecycleImageView) view.findViewById(R.id.iv_search_mix_icon);
            viewHolder.mix.ivThumb = (RecycleImageView) view.findViewById(R.id.iv_search_mix_thumb);
            viewHolder.mix.tv1 = (TextView) view.findViewById(R.id.tv_search_mix_title_1);
            viewHolder.mix.tv2 = (TextView) view.findViewById(R.id.tv_search_mix_title_2);
            viewHolder.mix.tv3 = (TextView) view.findViewById(R.id.tv_search_mix_title_3);
            viewHolder.mix.tv4 = (TextView) view.findViewById(R.id.tv_search_mix_title_4);
            viewHolder.mix.tv5 = (TextView) view.findViewById(R.id.iv_search_txt_icon);
            viewHolder.mix.liveIcon = (ImageView) view.findViewById(R.id.search_live_img);
            viewHolder.mix.recordIcon = (ImageView) view.findViewById(R.id.img_record_icon);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        view.findViewById(R.id.layout_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.goToShenqu(data.resid, data.playurl, data.posterurl);
                SearchCommonApi.sendClickAnchorFeedBack(LoginUtil.getUid(), presenter.getSearchKey(), data.uid);

                // As with short videos, the three statistics branches are exclusive, with key2 "3"
                // marking shenqu in the property events.
                if (data.isFromRecommend) {
                    if (presenter.getSearchType() == -65535) {
                        CoreManager2.getCore(StatisticCore.class).reportSimpleEvent(LoginUtil.getUid(), "50311", "0003");
                    }

                    if (presenter.getSearchType() == -20) {
                        CoreManager2.getCore(StatisticCore.class).reportSimpleEvent(LoginUtil.getUid(), "50308", "0003");
                    }
                } else if (data.isFromMixTab) {
                    Property property = new Property();
                    property.putString("key1", "");
                    property.putString("key2", "3");
                    property.putString("key3", data.uid);
                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0603", "0020", property);
                } else {
                    Property property = new Property();
                    property.putString("key1", "");
                    property.putString("key2", "3");
                    property.putString("key3", data.uid);
                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0609", "0003", property);
                }

            }
        });

        if (data.isFromMixTab || data.isFromRecommend) {
            viewHolder.mix.tv5.setVisibility(View.VISIBLE);
            viewHolder.mix.tv5.setText("作品");
        } else {
            viewHolder.mix.tv5.setVisibility(View.GONE);
        }
        // Unlike the short-video row, the publish date is written for every shenqu row regardless
        // of source.
        viewHolder.mix.tv3.setText(DateFormatUtils2.formatTime(data.publishtime * 1000L, "year-mon-day"));
        viewHolder.mix.tv3.setVisibility(View.VISIBLE);
        viewHolder.mix.tv4.setVisibility(View.VISIBLE);
        viewHolder.mix.ivIcon.setVisibility(View.VISIBLE);
        viewHolder.mix.liveIcon.setVisibility(View.GONE);
        viewHolder.mix.recordIcon.setVisibility(View.VISIBLE);
        viewHolder.mix.tv1.setText(getRichText(data.name, null));
        viewHolder.mix.tv2.setText(getRichText(data.owner_name, null));
        final Drawable drawable = CoreManager.getContext().getResources().getDrawable(R.drawable.icon_search_watch_count);
        viewHolder.mix.tv4.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        viewHolder.mix.tv4.setText(formatCount(data.watchCount));
        ImageLoader.loadImage(data.posterurl, viewHolder.mix.ivThumb, ImageOptions.defaultOptions(), R.drawable.icon_default_live);
        return view;
    }

    /**
     * Shows a topic header row with the highlighted titles and opens the topic results screen on
     * click.
     */
    protected View getTopicView(View convertView, final ViewGroup parent, final SearchResultModelTopic data) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_header_topic, parent, false);
            viewHolder.topic.tv_title = (TextView) view.findViewById(R.id.tv_search_result_topic_text);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.topic.tv_title.setText(getRichText(data.titles, null));

        view.findViewById(R.id.layout_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network only a toast is shown, yet the click is still reported below.
                if (!NetworkUtils2.isNetworkAvailable(parent.getContext())) {
                    Toast.makeText(parent.getContext(), R.string.str_network_not_capable, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(presenter.getActivity(), SearchResultTopicActivity.class);
                    NavigationUtils.slideStartActivity(presenter.getActivity(), intent);
                }

                // Mixed-tab rows and all other rows report under different event ids.
                if (data.isFromMixTab) {
                    CoreManager2.getCore(StatisticCore.class).reportSimpleEvent(LoginUtil.getUid(), "0603", "0019");
                } else {
                    CoreManager2.getCore(StatisticCore.class).reportSimpleEvent(LoginUtil.getUid(), "0607", "0004");
                }
            }
        });
        return view;
    }

    /**
     * Binds a voice channel result with logo, name, ID and online count, and opens the voice
     * channel on header click.
     */
    protected View getChannelShouView(View convertView, ViewGroup parent, final SearchResultModelChannelShou data) {
        View view = null;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_channel, parent, false);
            viewHolder.channel.ivIcon = (RecycleImageView) view.findViewById(R.id.iv_search_result_channel);
            viewHolder.channel.tv1 = (TextView) view.findViewById(R.id.tv_search_result_channel_name);
            viewHolder.channel.tv2 = (TextView) view.findViewById(R.id.tv_search_result_channel_id);
            viewHolder.channel.tv3 = (TextView) view.findViewById(R.id.tv_search_result_channel_online);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        ImageLoader.loadImage(data.channelLogo, viewHolder.channel.ivIcon, ImageOptions.defaultOptions(), R.drawable.icon_default_live);
        viewHolder.channel.tv1.setText(getRichText(data.channelName, null));
        viewHolder.channel.tv2.setText(getRichText(data.channelId, "ID"));
        viewHolder.channel.tv3.setVisibility(View.VISIBLE);
        // The online count is shown as the label, " : ", count, with any match of the search key
        // highlighted.
        viewHolder.channel.tv3.setText(getRichText("" + data.onlineUserNum, "在线"));

        // Only the header area is clickable; key3 carries the top sid.
        view.findViewById(R.id.layout_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Property property = new Property();
                property.putString("key1", "");
                property.putString("key2", "");
                property.putString("key3", "" + data.topSid);
                CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0610", "0004", property);
                // The top sid is passed as both of the first two arguments, followed by the
                // channel id, an empty string and the name.
                presenter.toGameVoiceChannel(data.topSid, data.topSid, data.channelId, "", data.channelName);

            }
        });

        return view;
    }


    /**
     * Same layout and navigation as getChannelShouView, but the online count is hidden and the
     * click reports event 0003 instead of 0004.
     */
    protected View getChannelShouExplicitView(View convertView, ViewGroup parent, final SearchResultModelChannelShouExplicit data) {
        View view = null;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_channel, parent, false);
            viewHolder.channel.ivIcon = (RecycleImageView) view.findViewById(R.id.iv_search_result_channel);
            viewHolder.channel.tv1 = (TextView) view.findViewById(R.id.tv_search_result_channel_name);
            viewHolder.channel.tv2 = (TextView) view.findViewById(R.id.tv_search_result_channel_id);
            viewHolder.channel.tv3 = (TextView) view.findViewById(R.id.tv_search_result_channel_online);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        ImageLoader.loadImage(data.channelLogo, viewHolder.channel.ivIcon, ImageOptions.defaultOptions(), R.drawable.icon_default_live);
        viewHolder.channel.tv1.setText(getRichText(data.channelName, null));
        viewHolder.channel.tv2.setText(getRichText(data.channelId, "ID"));
        // Hiding the third line is required because this type shares the channel layout with a
        // type that shows it.
        viewHolder.channel.tv3.setVisibility(View.GONE);

        view.findViewById(R.id.layout_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Property property = new Property();
                property.putString("key1", "");
                property.putString("key2", "");
                property.putString("key3", "" + data.topSid);
                CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0610", "0003", property);
                presenter.toGameVoiceChannel(data.topSid, data.topSid, data.channelId, "", data.channelName);
            }
        });

        return view;
    }

    /**
     * Binds a plain channel result into the channel layout and opens it either as a live room or
     * as a channel, depending on its data.
     */
    protected View getChannelView(View convertView, ViewGroup parent, final SearchResultModelChannel data) {
        View view = null;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_channel, parent, false);
            viewHolder.channel.ivIcon = (RecycleImageView) view.findViewById(R.id.iv_search_result_channel);
            viewHolder.channel.tv1 = (TextView) view.findViewById(R.id.tv_search_result_channel_name);
            viewHolder.channel.tv2 = (TextView) view.findViewById(R.id.tv_search_result_channel_id);
            viewHolder.channel.tv3 = (TextView) view.findViewById(R.id.tv_search_result_channel_online);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        ImageLoader.loadImage(data.iconUrl, viewHolder.channel.ivIcon, ImageOptions.defaultOptions(), R.drawable.channel_icon_default);
        viewHolder.channel.tv1.setText(getRichText(data.name, null));
        // The ID line prefers entScid and falls back to entCid when entScid is empty.
        if (!CollectionUtils.isEmptyString(data.entScid)) {
            viewHolder.channel.tv2.setText(getRichText(data.entScid, "ID"));
        } else {
            viewHolder.channel.tv2.setText(getRichText(data.entCid, "ID"));
        }
        viewHolder.channel.tv3.setVisibility(View.GONE);

        view.findViewById(R.id.layout_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only when both ssid and tpl are non-empty does the click open the live room with
                // extras, where src is "2"; otherwise the channel opens by its parsed cid with
                // sub-channel 0.
                if (!CollectionUtils.isEmptyString(data.ssid) && !CollectionUtils.isEmptyString(data.tpl)) {
                    if (CoreManager3.getCore(MobileLiveCore.class) != null) {
                        HashMap<String, String> extend = new HashMap<String, String>();
                        extend.put("src", "2");
                        CoreManager3.getCore(MobileLiveCore.class).getLiveNavigator().openLiveWithExtras(presenter.getActivity(), data.entCid,
                                data.ssid, "SEARCH", extend);
                    }
                } else {
                    presenter.goToChannel(StringUtils2.parseLongSafely(data.entCid), 0L);
                }

                // The report is sent after navigation on either path, with the cid in key1.
                Property property = new Property();
                property.putString("key1", data.entCid);
                property.putString("key2", "1");
                property.putString("key3", "");
                CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0603", "0013", property);
            }
        });

        return view;
    }


    /**
     * Binds an anchor result with avatar, verification badge, name and fan count; the info area
     * opens a profile and the living icon enters the anchor's current live.
     */
    protected View getAnchorView(View convertView, ViewGroup parent, final SearchResultModelAnchor data) {
        View view = null;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_anchor, parent, false);
            viewHolder.anchor.imageView = (CircleImageView) view.findViewById(R.id.iv_search_result_anchor);
            viewHolder.anchor.iv_auth = (RecycleImageView) view.findViewById(R.id.iv_search_result_anchor_auth);
            viewHolder.anchor.tv_name = (TextView) view.findViewById(R.id.tv_search_result_anchor_name);
            viewHolder.anchor.tv_id_fans = (TextView) view.findViewById(R.id.tv_search_result_anchor_id_fans);
            viewHolder.anchor.ivLiving = (ImageView) view.findViewById(R.id.iv_search_result_anchor_living);
            viewHolder.anchor.anchorLine = view.findViewById(R.id.anchor_line);
            viewHolder.anchor.line = view.findViewById(R.id.line);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // auth_state 10 gets one badge, 1 or 2 share another, and any other value hides the badge.
        if (data.auth_state == 10) {
            viewHolder.anchor.iv_auth.setVisibility(View.VISIBLE);
            viewHolder.anchor.iv_auth.setImageResource(R.drawable.common_portrait_auth_v_10);
        } else if (data.auth_state == 1 || data.auth_state == 2) {
            viewHolder.anchor.iv_auth.setVisibility(View.VISIBLE);
            viewHolder.anchor.iv_auth.setImageResource(R.drawable.common_portrait_auth_v_1);
        } else {
            viewHolder.anchor.iv_auth.setVisibility(View.GONE);
        }
        viewHolder.anchor.tv_name.setText(getRichText(data.name, null));
        viewHolder.anchor.tv_id_fans.setText(getRichText(String.valueOf(data.subscribe), "粉丝"));

        view.findViewById(R.id.layout_search_result_anchor_info).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SearchCommonApi.sendClickAnchorFeedBack(LoginUtil.getUid(), presenter.getSearchKey(), String.valueOf(data.uid));

                // liveOn 0 or 1 opens the anchor page, 2 opens the plain user page, and any other
                // value navigates nowhere but is still reported.
                if (data.liveOn == 0 || data.liveOn == 1) {
                    presenter.goToAnchorInfo(data.uid);
                } else if (data.liveOn == 2) {
                    presenter.goToUserInfo(data.uid);
                }

                if (data.isFromMixTab) {
                    Property property = new Property();
                    property.putString("key1", "");
                    property.putString("key2", "");
                    property.putString("key3", "" + data.uid);
                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0603", "0015", property);
                }

                // Star anchors, marked by the string "1", report two simple events; all others
                // report 0606/0004 with their uid.
                if (!CollectionUtils.isEmptyString(data.starAnchor) && "1".equals(data.starAnchor)) {
                    CoreManager2.getCore(StatisticCore.class).reportSimpleEvent(LoginUtil.getUid(), "50301", "0007");
                    CoreManager2.getCore(StatisticCore.class).reportSimpleEvent(LoginUtil.getUid(), "50301", "0008");
                } else {
                    Property property = new Property();
                    property.putString("key1", "");
                    property.putString("key2", "");
                    property.putString("key3", "" + data.uid);
                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0606", "0004", property);
                }
            }
        });
        // A standard live session, liveOn 1, takes precedence over siteLiveOn when both are set;
        // each branch installs its own click handler on the living icon.
        if (data.liveOn == 1) {
            viewHolder.anchor.ivLiving.setVisibility(View.VISIBLE);
            viewHolder.anchor.tv_id_fans.setVisibility(View.VISIBLE);
            viewHolder.anchor.ivLiving.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // A standard live enters the channel by sid and sub-sid; the site-live branch
                    // below opens the mobile live room instead.
                    presenter.goToChannel(data.entLiveSid, data.entLiveSsid);

                    SearchCommonApi.sendClickAnchorFeedBack(LoginUtil.getUid(), presenter.getSearchKey(), String.valueOf(data.uid));
                    if (!CollectionUtils.isEmptyString(data.starAnchor) && "1".equals(data.starAnchor)) {
                        CoreManager2.getCore(StatisticCore.class).reportSimpleEvent(LoginUtil.getUid(), "50301", "0007");
                        CoreManager2.getCore(StatisticCore.class).reportSimpleEvent(LoginUtil.getUid(), "50301", "0009");
                    }

                    if (data.isFromMixTab) {
                        Property property = new Property();
                        property.putString("key1", "");
                        property.putString("key2", "");
                        property.putString("key3", "" + data.uid);
                        CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0603", "0018", property);
                    } else {
                        Property property = new Property();
                        property.putString("key1", "");
                        property.putString("key2", "");
                        property.putString("key3", "" + data.uid);
                        CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0606", "0007", property);
                    }
                }
            });
        } else if (data.siteLiveOn == 1) {
            // Site live sessions skip the star-anchor events and report under their own event ids,
            // 0017 and 0006.
            viewHolder.anchor.ivLiving.setVisibility(View.VISIBLE);
            viewHolder.anchor.tv_id_fans.setVisibility(View.VISIBLE);
            viewHolder.anchor.ivLiving.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    presenter.goToMobileLive(data.uid, data.entLiveSid, data.entLiveSsid, data.isFromRecommend, "");

                    SearchCommonApi.sendClickAnchorFeedBack(LoginUtil.getUid(), presenter.getSearchKey(), String.valueOf(data.uid));

                    if (data.isFromMixTab) {
                        Property property = new Property();
                        property.putString("key1", "");
                        property.putString("key2", "");
                        property.putString("key3", "" + data.uid);
                        CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0603", "0017", property);
                    } else {
                        Property property = new Property();
                        property.putString("key1", "");
                        property.putString("key2", "");
                        property.putString("key3", "" + data.uid);
                        CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0606", "0006", property);
                    }
                }
            });
        } else {
            // With neither session active the living icon is hidden; its previous listener stays
            // attached but cannot be tapped while hidden.
            viewHolder.anchor.ivLiving.setVisibility(View.GONE);
            if (data.liveOn == 0) {
                viewHolder.anchor.tv_id_fans.setVisibility(View.VISIBLE);
            } else {
                viewHolder.anchor.tv_id_fans.setVisibility(View.VISIBLE);
            }
        }

        // Mixed-tab rows show the anchor divider and hide the regular line; other rows do the
        // opposite.
        if (data.isFromMixTab) {
            viewHolder.anchor.anchorLine.setVisibility(View.VISIBLE);
            viewHolder.anchor.line.setVisibility(View.GONE);
        } else {
            viewHolder.anchor.anchorLine.setVisibility(View.GONE);
            viewHolder.anchor.line.setVisibility(View.VISIBLE);
        }

        // The avatar loads last, falling back to the default portrait drawable.
        ImageLoader.loadImage(data.headurl, viewHolder.anchor.imageView, ImageOptions.defaultOptions(), R.drawable.default_portrait);
        return view;
    }


    /**
     * Binds a forum result with the highlighted forum name and fan count; the click opens its url
     * through the presenter.
     */
    protected View getTiebaView(View convertView, final ViewGroup parent, final SearchResultModelTieba data) {
        View view = null;
        ViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tieba_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tieba.title = (TextView) view.findViewById(R.id.backyard_item_title);
            viewHolder.tieba.fansNum = (TextView) view.findViewById(R.id.backyard_item_fansNum);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        view.findViewById(R.id.layout_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check comes first; with a network but no presenter, nothing happens.
                if (!NetworkUtils2.isNetworkAvailable(parent.getContext())) {
                    Toast.makeText(parent.getContext(), R.string.str_network_not_capable, Toast.LENGTH_SHORT).show();
                } else {
                    if (presenter != null) {
                        presenter.goToTieba(data.url);
                        CoreManager2.getCore(StatisticCore.class).reportSimpleEvent(LoginUtil.getUid(), "0608", "0004");
                    }
                }
            }
        });
        // The title highlights the search key straight from the presenter, so binding this row
        // needs a presenter.
        viewHolder.tieba.title.setText(StringUtils2.highlightKeyword(data.tiebaName, presenter.getSearchKey()));
        // The fan count is concatenated as is, without formatCount shortening.
        viewHolder.tieba.fansNum.setText("粉丝数 : " + data.fansCount);
        return view;
    }

    /**
     * Binds a forum thread result with highlighted thread name, forum name and creation date; it
     * shares the forum row's click behavior with a different event id.
     */
    protected View getTieziView(View convertView, final ViewGroup parent, final SearchResultModelTiezi data) {
        View view = null;
        ViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tiezi_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tiezi.title = (TextView) view.findViewById(R.id.backyard_item_title);
            viewHolder.tiezi.type = (TextView) view.findViewById(R.id.backyard_item_type);
            viewHolder.tiezi.date = (TextView) view.findViewById(R.id.backyard_item_date);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        view.findViewById(R.id.layout_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils2.isNetworkAvailable(parent.getContext())) {
                    Toast.makeText(parent.getContext(), R.string.str_network_not_capable, Toast.LENGTH_SHORT).show();
                } else {
                    if (presenter != null) {
                        presenter.goToTieba(data.url);
                        CoreManager2.getCore(StatisticCore.class).reportSimpleEvent(LoginUtil.getUid(), "0608", "0005");
                    }
                }
            }
        });
        viewHolder.tiezi.title.setText(StringUtils2.highlightKeyword(data.threadName, presenter.getSearchKey()));
        viewHolder.tiezi.type.setText(data.tiebaName);
        // createTime is in seconds and is shown with only month and day, unlike the year-month-day
        // dates of video rows.
        viewHolder.tiezi.date.setText(DateFormatUtils2.formatTime(data.createTime * 1000L, "mon-day"));
        return view;
    }




    /**
     * One holder type serves every row: all groups are created for each holder, and each builder
     * fills and uses only the group for its own layout.
     */
    public class ViewHolder {
        Title title = new Title();
        Anchor anchor = new Anchor();
        Mix mix = new Mix();
        Channel channel = new Channel();
        Topic topic = new Topic();
        Empty empty = new Empty();
        Tieba tieba = new Tieba();
        Tiezi tiezi = new Tiezi();

        KeyHolder keyHolder = new KeyHolder();
        AnchorTag anchorTag = new AnchorTag();
        TagHolder tagHolder = new TagHolder();

        /**
         * Holds the text view of the corrected-search row, refreshed on every bind.
         */
        public class KeyHolder {
            TextView tv_key;
        }

        public class AnchorTag {
            CircleImageView headIcon;
            TextView tagDecrip;
        }

        /**
         * Used only by game tag rows: the icon and the two text lines.
         */
        public class TagHolder {
            RecycleImageView ivIcon;
            TextView tv1;
            TextView tv2;
        }

        public class Tiezi {
            TextView title;
            TextView type;
            TextView date;
        }

        public class Tieba {
            TextView title;
            TextView fansNum;
        }

        /**
         * more is the indicator toggled by isShowMore, and click is the area whose listener is set
         * or cleared on each bind.
         */
        public class Title {
            TextView tv_title;
            View more;
            View click;
        }

        /**
         * anchorLine and line are alternative dividers; exactly one is visible per bind, chosen by
         * isFromMixTab.
         */
        public class Anchor {
            CircleImageView imageView;
            RecycleImageView iv_auth;
            TextView tv_name;
            TextView tv_id_fans;
            ImageView ivLiving;
            View anchorLine;
            View line;
        }

        /**
         * Shared by live, channel-live, replay, mobile, short video and shenqu rows; ivIcon, tv3,
         * liveIcon and recordIcon are switched on or off per type, and tv5 holds the small type
         * badge.
         */
        public class Mix {
            RecycleImageView ivIcon;
            RecycleImageView ivThumb;
            TextView tv1;
            TextView tv2;
            TextView tv3;
            TextView tv4;
            TextView tv5;
            ImageView liveIcon;
            ImageView recordIcon;
        }

        /**
         * Shared by the three channel row types; tv3 is the online-count line that only one of
         * them shows.
         */
        public class Channel {
            RecycleImageView ivIcon;
            TextView tv1;
            TextView tv2;
            TextView tv3;
        }

        public class Topic {
            TextView tv_title;
        }

        public class Empty {
            TextView tv_title;
        }
    }


    /**
     * A clickable text span that forwards taps to a View.OnClickListener and draws without the
     * usual link underline.
     */
    public class InternalURLSpan extends ClickableSpan {

        public InternalURLSpan(View.OnClickListener listener) {
            this.mListener = listener;
        }

        View.OnClickListener mListener;

        @Override
        public void onClick(View widget) {
            // The span's widget is passed to the listener as the clicked view.
            mListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The superclass applies the link color first, so only the underline is changed
            // afterwards.
            super.updateDrawState(ds);
            ds.setUnderlineText(false); // 去掉下划线
        }
    }

    /**
     * Counts below 10000 are printed in full; larger ones are divided by 10000 and given one
     * decimal and a suffix, so 9999 stays "9999", 10000 gives "1.0" and 12345 gives "1.2", each
     * with the suffix.
     */
    protected static String formatCount(long count) {
        return count >= 10000 ? String.valueOf(decimalFormat.format((double) count / (double) 10000) + "万") : String.valueOf(count);
    }
}
