/*
 * Turns one home-page module's item list into ordered display rows (LineData) and keeps paging
 * state in the LiveCoreApi module cache, keyed by TAG and module id. setInfo must run first: it
 * sets TAG and the first-page and more-page flags, and it may overwrite type, duplicate and
 * recommend from the cache. A Convert method then filters data and groups items into rows of two
 * or three, collecting live channels into slipInfoList. It then calls saveData, so the next page
 * can skip items already shown, continue the position count and add to the channel list. Convert
 * can also merge rows from other cached modules into this module's rows at their sort positions.
 */
package com.garvato.core.live.livedata;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.channel.slipchannel.ChannelInfo2;
import com.garvato.core.CoreManager2;
import com.garvato.core.LiveTypeUtils;
import com.garvato.core.live.LiveCore.LiveCoreApi;
import com.garvato.core.live.LiveCore.ModuleCacheInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Fields read from BaseModule (type, id, head, sort, noDulication, name, icon, url and the colour
 * and background fields) are set by the superclass; only the fields written in writeToParcel
 * survive parcelling.
 */
public class HomeListInfo extends BaseModule {
    public int pageable;
    public int serv;
    public int tagType;
    public int isLastPage;
    public int top;
    public String topimg;
    public String bgcolor;
    public String bgimg;
    public int duplicate;
    public String locateTips;
    public String noliveTips;
    public List<HomeItemInfo> data;
    /**
     * Row indexes in the output list that hold no item pair (header, top banner, column and
     * text-banner rows); a TreeSet, so a merged banner that reports the same index again counts
     * once, and iteration is ascending.
     */
    private Set<Integer> sortMinus;
    /**
     * Positions, counted over all paired items, of the items left out of slipInfoList; each one is
     * appended as slipInfoList.size() + sortMinus2.size(), which equals the number of paired items
     * seen so far.
     */
    private List<Integer> sortMinus2;
    /**
     * Channels of the live items in display order; saveData appends it to the cached list, and
     * addslip inserts channels from merged modules at the matching offset.
     */
    public List<ChannelInfo2> slipInfoList;
    public String biz;
    public boolean isFirstPage;
    /**
     * Running 1-based position given to each paired item; it restarts at 0 on the first page and
     * otherwise resumes from the cached count.
     */
    public int posCount;
    /**
     * Cache key used with id for every LiveCoreApi lookup; null until setInfo runs.
     */
    public String TAG;
    /**
     * Set to false once a Convert method reaches the row-building stage, even if filtering later
     * leaves no rows.
     */
    public boolean isEmpty;
    public int recommend;

    /**
     * Row groups of other modules, one inner list per module id, taken from the cache or from
     * setModulesLineData and merged into this module's rows by Convert.
     */
    public List<List<LineData>> mModulesLineData;

    /**
     * True when shown on the "more" page; it selects the three-column layout for type 1110 and
     * suppresses the footer row.
     */
    public boolean fromMorePage;

    /**
     * Reads fields in exactly the order writeToParcel writes them, after the superclass fields;
     * any change to one side must be made to the other as well.
     */
    public HomeListInfo(Parcel in) {
        super(in);
        this.data = new ArrayList<>();
        // Paging flags are not parcelled, so an unparcelled instance starts as a first page
        // outside the more page.
        this.isFirstPage = true;
        this.fromMorePage = false;
        this.pageable = in.readInt();
        this.serv = in.readInt();
        this.tagType = in.readInt();
        this.isLastPage = in.readInt();
        this.top = in.readInt();
        this.topimg = in.readString();
        this.bgcolor = in.readString();
        this.bgimg = in.readString();
        this.duplicate = in.readInt();
        this.locateTips = in.readString();
        this.noliveTips = in.readString();
        // data was created just above because readTypedList fills an existing list instead of
        // allocating one.
        in.readTypedList(data, HomeItemInfo.CREATOR);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.pageable);
        dest.writeInt(this.serv);
        dest.writeInt(this.tagType);
        dest.writeInt(this.isLastPage);
        dest.writeInt(this.top);
        dest.writeString(this.topimg);
        dest.writeString(this.bgcolor);
        dest.writeString(this.bgimg);
        dest.writeInt(this.duplicate);
        dest.writeString(this.locateTips);
        dest.writeString(this.noliveTips);
        dest.writeTypedList(data);
    }

    /**
     * Standard Parcelable factory that delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<HomeListInfo> CREATOR = new Parcelable.Creator<HomeListInfo>() {
        @Override
        public HomeListInfo createFromParcel(Parcel in) {
            return new HomeListInfo(in);
        }

        @Override
        public HomeListInfo[] newArray(int size) {
            return new HomeListInfo[size];
        }
    };


    @Override
    public List<LineData> Convert() {
        // A module on the more page whose type setInfo resolved to 1110 uses the three-per-row
        // layout instead.
        if (fromMorePage && type == 1110) {//取模块
            return convertTripleData();
        }
        List<LineData> lineDatas = new ArrayList<>();

        // The cached row groups of other modules must be loaded before deDuplicationForModules and
        // insertOtherModulesDatas can use them.
        ModuleCacheInfo cache = CoreManager2.getCore(LiveCoreApi.class).getModuleCache(TAG, id);
        if (cache != null) {
            mModulesLineData = cache.modulesLineData;
        }

        // Both index lists are rebuilt on every call, because getAddIndex reads them to map row
        // indexes onto slipInfoList positions.
        sortMinus = new TreeSet<>();
        sortMinus2 = new ArrayList<>();
        isEmpty = true;
        List<LineData> lineDatas2 = new ArrayList<>();
        if (StringUtils2.isEmpty(data)) {
            LogFacade.info(this, "[Convert].[data is null].type=" + type + ",name=" + name);
            return lineDatas2;
        }

        // A module needs a top item or at least two items; a single item without top yields no
        // rows but still leaves isEmpty true.
        if (top == 1 || data.size() >= 2) {
            if (head == 1) {
                ModuleConfig moduleConfig = new ModuleConfig(id, type, name, icon, 1, url, pageable, duplicate, recommend);
                LineData lineData = new LineData(id, 101, ItemTypes.typeOrder.indexOf(101) + 1);
                lineData.data = moduleConfig;
                lineData.sort = sort;
                lineData.noDuplication = noDulication;
                lineDatas2.add(lineData);
                // The header row sits at index 0 and holds no item pair, so getAddIndex must skip
                // it.
                sortMinus.add(0);
            }

            if (!StringUtils2.isEmpty(data)) {
                isEmpty = false;
                LineData line = new LineData();
                slipInfoList = new ArrayList<>();
                if (top == 1) {
                    line = new LineData(id, 103, ItemTypes.typeOrder.indexOf(103) + 1);
                    data.get(0).pos = 0;
                    data.get(0).moduleId = id;
                    // The first item is taken out of data, so it is not paired, deduplicated or
                    // counted later; it always gets pos 0.
                    line.data = data.remove(0);
                    if (topimg != null) {
                        ((HomeItemInfo) line.data).img = topimg;
                    }
                    lineDatas2.add(line);
                    // The top banner row is index 1 in sortMinus even when no header precedes it.
                    sortMinus.add(1);
                }
                //去重
                deDuplication();

                // This runs after deDuplication, so the items of other modules are compared
                // against this module's filtered items.
                if (!StringUtils2.isEmpty(mModulesLineData)) {
                    deDuplicationForModules();
                }


                // Item positions continue across pages: for example, if the cache holds 6 for this
                // TAG and id, the first paired item of the new page gets pos 7.
                if (isFirstPage) {
                    posCount = 0;
                } else {
                    posCount = CoreManager2.getCore(LiveCoreApi.class).getPosCount(TAG, id);
                }
                int index = 0;
                ItemPair pair = new ItemPair();
                for (int i = 0; i < data.size(); i++) {
                    HomeItemInfo info = data.get(i);
                    // Type 9 items become single column rows and type 19 items become text-banner
                    // rows; neither is paired or given a position.
                    if (info.type == 9) {
                        createColumnLine(lineDatas2, info);
                    } else if (info.type == 19) {
                        createTextBannerData(lineDatas2, info);
                    } else {
                        posCount++;
                        info.pos = posCount;
                        info.moduleId = id;
                        info.recommend = recommend;
                        // Items are paired in arrival order, and a row is added only when the
                        // second item arrives, so a trailing odd item produces no row.
                        if (index == 0) {
                            line = new LineData(id, type, ItemTypes.typeOrder.indexOf(type) + 1);
                            pair = new ItemPair();
                            pair.first = info;
                            if (LiveTypeUtils.isLiveType(pair.first.type) && pair.first.vr == 0) {
                                slipInfoList.add(new ChannelInfo2(pair.first.uid, pair.first.sid, pair.first.ssid, pair.first.tpl));
                            } else {
                                // Example: after three paired items with two of them live,
                                // slipInfoList has 2 entries and sortMinus2 has 1, so a non-live
                                // fourth item records position 3.
                                sortMinus2.add(slipInfoList.size() + sortMinus2.size());
                            }
                            index = 1;
                        } else {
                            pair.second = info;
                            if (LiveTypeUtils.isLiveType(pair.second.type) && pair.second.vr == 0) {
                                slipInfoList.add(new ChannelInfo2(pair.second.uid, pair.second.sid, pair.second.ssid, pair.second.tpl));
                            } else {
                                sortMinus2.add(slipInfoList.size() + sortMinus2.size());
                            }
                            pair.tagType = tagType;
                            line.data = pair;
                            line.sort = sort;
                            line.noDuplication = noDulication;
                            lineDatas2.add(line);
                            index = 0;
                        }

                    }

                }
                // Footer row 108 marks a module that has no further pages; the more page never
                // shows it.
                if (!fromMorePage && pageable == 0) {
                    lineDatas2.add(new LineData(id, 108, ItemTypes.typeOrder.indexOf(108) + 1));
                }

                // This runs after the footer is added, so other modules can also be placed after
                // it, and maxIndex counts the footer.
                if (!StringUtils2.isEmpty(mModulesLineData)) {
                    insertOtherModulesDatas(lineDatas2);
                }

                // Saves the module groups that were not inserted, so the next page can still place
                // them.
                saveData();
            }
        }
        lineDatas = lineDatas2;
        return lineDatas;
    }

    /**
     * Splits a flat row list into groups of consecutive rows that share the same id, after
     * dropping every footer row 108; the argument list is changed in place.
     */
    public void setModulesLineData(List<LineData> LineDatas) {
        mModulesLineData = new ArrayList<>();
        List<LineData> lineDatas = new ArrayList<>();
        for (LineData LineData : LineDatas) {
            if (LineData.moduleType == 108) {
                lineDatas.add(LineData);
            }
        }
        // Footer rows are removed before grouping, so the groups hold only content rows;
        // insertOtherModulesDatas adds new footer rows around each group it places.
        LineDatas.removeAll(lineDatas);

        int id = -1;
        List<LineData> LineDatas2 = null;
        // Grouping compares only with the previous row's id, so rows of one module that are not
        // adjacent form separate groups.
        for (int i = 0; i < LineDatas.size(); i++) {
            LineData lineData = LineDatas.get(i);
            if (id == lineData.id) {
                if (LineDatas2 != null) {
                    LineDatas2.add(lineData);
                }
            } else {
                LineDatas2 = new ArrayList<>();
                LineDatas2.add(lineData);
                mModulesLineData.add(LineDatas2);
                id = lineData.id;
            }
        }

        saveData();
    }

    /**
     * Orders the module groups by their first non-zero sort value; groups without one count as
     * Integer.MAX_VALUE, so they go last in ascending order and first in descending order.
     */
    private void sortModuleLineData(final boolean ascending) {
        Collections.sort(mModulesLineData, new Comparator<List<LineData>>() {
            @Override
            public int compare(List<LineData> infoList1, List<LineData> infoList2) {
                if (ascending) {
                    return HomeListInfo.this.getLineDatasSort(infoList1) - HomeListInfo.this.getLineDatasSort(infoList2);
                }
                return HomeListInfo.this.getLineDatasSort(infoList2) - HomeListInfo.this.getLineDatasSort(infoList1);
            }
        });

    }

    /**
     * 外推模块与主模块比较去重
     */
    private void deDuplicationForModules() {
        // The set starts with this module's items and grows with each group, so a later group is
        // also checked against items kept by earlier groups; equality comes from HomeItemInfo's
        // equals and hashCode.
        Set<HomeItemInfo> mainItemSet = new LinkedHashSet<>();
        mainItemSet.addAll(data);
        // In each group, the item rows (live-pair types or slip type 1118) are taken apart into a
        // flat item list and removed; the last such row is kept as a template for rebuilding.
        for (List<LineData> dls : mModulesLineData) {
            List<HomeItemInfo> itemInfos = new ArrayList<>();
            List<LineData> removeDatas = new ArrayList<>();
            LineData waterfallData = new LineData();
            for (LineData dl : dls) {
                if (isLiveModule(dl.moduleType)) {
                    ItemPair itemPair = (ItemPair) dl.data;
                    HomeItemInfo info1 = itemPair.first;
                    HomeItemInfo info2 = itemPair.second;
                    itemInfos.add(info1);
                    itemInfos.add(info2);
                    removeDatas.add(dl);
                    waterfallData = dl;
                }
                if (isSilpModule(dl.moduleType)) {
                    List<HomeItemInfo> infos = (List<HomeItemInfo>) dl.data;
                    for (HomeItemInfo info : infos) {
                        itemInfos.add(info);
                    }
                    removeDatas.add(dl);
                    waterfallData = dl;
                }

            }

            // Only non-item rows, such as a group header, remain in dls at this point.
            dls.removeAll(removeDatas);
            // Deduplication depends on the first remaining row of the group; a value of 0 means
            // the group must not repeat items already shown.
            if (dls.get(0).noDuplication == 0) {

                int startCount = mainItemSet.size();
                mainItemSet.addAll(itemInfos);
                int endCount = mainItemSet.size();
                List<HomeItemInfo> mainItems = new ArrayList<>(mainItemSet);
                itemInfos.clear();
                // Only items new to the set are kept. Example: with main items [A,B] and group
                // items [B,C], the size goes from 2 to 3, so only [C] remains.
                if (startCount < endCount) {
                    itemInfos.addAll(mainItems.subList(startCount, endCount));
                }
            }
            List<LineData> lineDatas2 = new ArrayList<>();
            // The type of the template row decides how items are regrouped; if the group had no
            // item rows, the template is a blank LineData and nothing is rebuilt.
            if (isLiveModule(waterfallData.moduleType)) {
                ItemPair pair = null;
                int index = 0;
                // Items are paired again into copies of the template row, and a trailing unpaired
                // item produces no row.
                for (HomeItemInfo info : itemInfos) {
                    info.fatherId = id;
                    if (index == 0) {
                        pair = new ItemPair();
                        pair.first = info;
                        index = 1;
                    } else {
                        pair.second = info;
                        LineData line = waterfallData.copy();
                        line.data = pair;
                        lineDatas2.add(line);
                        index = 0;
                    }
                }
            } else if (isSilpModule(waterfallData.moduleType)) {
                // A slip module keeps all of its remaining items in one row built from the
                // template.
                List<HomeItemInfo> huyaLists = new ArrayList<>();
                for (HomeItemInfo info : itemInfos) {
                    info.fatherId = id;
                    huyaLists.add(info);
                }
                LineData line = waterfallData.copy();
                line.data = huyaLists;
                lineDatas2.add(line);
            }

            dls.addAll(lineDatas2);
        }
    }

    /**
     * Places every cached module group whose sort falls inside this module's row range at row
     * index sort, wrapped in footer rows, and rebases the sort of the other groups for the next
     * page.
     */
    private void insertOtherModulesDatas(List<LineData> curModuleData) {
        List<List<LineData>> removeLineDatas = new ArrayList<>();
        int maxIndex = curModuleData.size();

        // Descending order inserts at the highest index first, so the indexes of later insertions
        // still refer to positions in the original row list.
        sortModuleLineData(false);


        if (!StringUtils2.isEmpty(mModulesLineData)) {
            for (List<LineData> LineDatas : mModulesLineData) {
                int lineDatasIndex = getLineDatasSort(LineDatas);
                // Example: with maxIndex 10, a group with sort 7 is inserted at index 7, while a
                // group with sort 14 keeps waiting and gets sort 4.
                if (lineDatasIndex < maxIndex) {

                    // The end footer is added first, so get(0) on the next line still returns the
                    // group's original first row for its id.
                    LineDatas.add(new LineData(LineDatas.get(0).id, 108, ItemTypes.typeOrder.indexOf(108) + 1));
                    LineDatas.add(0, new LineData(LineDatas.get(0).id, 108, ItemTypes.typeOrder.indexOf(108) + 1));
                    // The group must contain a row with a non-zero sort, or getLineDatasSort
                    // returns Integer.MAX_VALUE and the group is never inserted.
                    curModuleData.addAll(lineDatasIndex, LineDatas);
                    removeLineDatas.add(LineDatas);
                    // Keeps slipInfoList in display order by adding the live channels of the group
                    // at the position that matches the insertion row.
                    addslip(LineDatas, lineDatasIndex);
                } else {
                    // The sort becomes relative to the next page's rows, and the group stays in
                    // mModulesLineData for saveData to cache.
                    int minSort = lineDatasIndex - maxIndex;
                    LineDatas.get(0).sort = minSort;
                }
            }
            // Groups that were placed are dropped, so they are not cached or inserted again.
            mModulesLineData.removeAll(removeLineDatas);
        }

    }

    /**
     * maxIndex is the row index where the group was inserted; the live items of the group are
     * added to slipInfoList just before the channels of the rows at that index.
     */
    private void addslip(List<LineData> LineDatas, int maxIndex) {
        if (StringUtils2.isEmpty(LineDatas) || maxIndex < 0) {
            return;
        }

        // The row index is turned into an item count, and one is subtracted. Example: with
        // sortMinus {0,1}, sortMinus2 {2} and row 5, the count is 5, so insertion starts at index
        // 4.
        int insettIndex = getAddIndex(maxIndex) - 1;
        if (insettIndex < 0) {
            insettIndex = 0;
        }

        // Rows and list items are walked backwards and each one is inserted at the same index, so
        // the final order matches display order.
        for (int i = LineDatas.size() - 1; i >= 0; i--) {
            LineData lineData = LineDatas.get(i);
            if (isLiveModule(lineData.moduleType)) {
                ItemPair ImItemPair = (ItemPair) lineData.data;
                if (LiveTypeUtils.isLiveType(ImItemPair.first.type)) {
                    slipInfoList.add(insettIndex, new ChannelInfo2(ImItemPair.first.uid, ImItemPair.first.sid, ImItemPair.first.ssid, ImItemPair.first.tpl));
                }
                if (LiveTypeUtils.isLiveType(ImItemPair.second.type)) {
                    // The second item goes after the first only if the first was inserted.
                    slipInfoList.add(LiveTypeUtils.isLiveType(ImItemPair.first.type) ? insettIndex + 1 : insettIndex, new ChannelInfo2(ImItemPair.second.uid, ImItemPair.second.sid, ImItemPair.second.ssid, ImItemPair.second.tpl));
                }
            } else if (isSilpModule(lineData.moduleType)) {
                List<HomeItemInfo> ImItemPairs = (List<HomeItemInfo>) lineData.data;
                for (int i2 = ImItemPairs.size() - 1; i2 >= 0; i2--) {
                    HomeItemInfo homeItemInfo = ImItemPairs.get(i2);
                    if (LiveTypeUtils.isLiveType(homeItemInfo.type)) {
                        slipInfoList.add(insettIndex, new ChannelInfo2(homeItemInfo.uid, homeItemInfo.sid, homeItemInfo.ssid, homeItemInfo.tpl));
                    }
                }

            }
        }
    }

    /**
     * Turns a row index into the number of slipInfoList entries before it: non-pair rows are
     * subtracted, the pair rows are doubled to items, and the items recorded as absent from the
     * channel list are subtracted.
     */
    private int getAddIndex(int index) {
        // sortMinus is iterated in ascending order, so each comparison uses the index as already
        // reduced. Example: index 5 with {0,1} becomes 3.
        for (int sort : sortMinus) {
            if (index > sort) {
                index--;
            }
        }

        // Each pair row holds two items: 3 rows become 6 items.
        index *= 2;
        // The sortMinus2 positions were recorded in increasing order; with {2}, 6 becomes 5.
        for (Integer sort : sortMinus2) {
            if (index > sort) {
                index--;
            }
        }
        return index;
    }


    /**
     * Same row building as Convert, but without merging other modules or recording sortMinus2.
     * This variant uses a different header row for type 1008, sets item background fields and
     * applies content styling through fillHomeInfo.
     */
    @Override
    public List<LineData> ConvertData() {
        isEmpty = true;
        sortMinus = new TreeSet<>();
        List<LineData> lineDatas = new ArrayList<>();
        if (StringUtils2.isEmpty(data)) {
            LogFacade.info(this, "[Convert].[data is null].type=" + type + ",name=" + name);
            return lineDatas;
        }

        // Same entry rule as Convert: a top item or at least two items.
        if (top == 1 || data.size() >= 2) {
            if (head == 1) {
                ModuleConfig moduleConfig = new ModuleConfig(id, type, name, icon, 1, pageable, url, bgimg, duplicate, recommend);
                LineData lineData;
                // Type 1008 modules use header row 104; every other type uses 101.
                if (type == 1008) {
                    lineData = new LineData(id, 104, ItemTypes.typeOrder.indexOf(104) + 1);
                } else {
                    lineData = new LineData(id, 101, ItemTypes.typeOrder.indexOf(101) + 1);
                }
                lineData.data = moduleConfig;
                lineData.sort = sort;
                lineData.noDuplication = noDulication;
                lineDatas.add(lineData);
            }


            if (!StringUtils2.isEmpty(data)) {
                isEmpty = false;
                LineData line = new LineData();
                slipInfoList = new ArrayList<>();
                if (top == 1) {
                    line = new LineData(id, 103, ItemTypes.typeOrder.indexOf(103) + 1);
                    data.get(0).pos = 0;
                    data.get(0).moduleId = id;
                    line.data = data.remove(0);
                    if (topimg != null) {
                        ((HomeItemInfo) line.data).img = topimg;
                    }
                    lineDatas.add(line);
                }
                //去重
                deDuplication();
                // Positions continue from the cached count on later pages, as in Convert.
                if (isFirstPage) {
                    posCount = 0;
                } else {
                    posCount = CoreManager2.getCore(LiveCoreApi.class).getPosCount(TAG, id);
                }
                int index = 0;
                ItemPair pair = new ItemPair();
                for (int i = 0; i < data.size(); i++) {
                    HomeItemInfo info = data.get(i);
                    if (info.type == 9) {
                        createColumnLine(lineDatas, info);
                    } else if (info.type == 19) {
                        createTextBannerData(lineDatas, info);
                    } else {
                        posCount++;
                        info.pos = posCount;
                        info.moduleId = id;
                        info.recommend = recommend;

                        // Items of type 1008 modules carry the module's bgcolor so each cell can
                        // draw its background.
                        if (type == 1008) {
                            info.showBg = true;
                            info.bgColor = bgcolor;
                        }

                        // Rows are added only when the second item of a pair arrives; a trailing
                        // odd item produces no row.
                        if (index == 0) {
                            line = new LineData(id, type, ItemTypes.typeOrder.indexOf(type) + 1);
                            pair = new ItemPair();
                            pair.first = info;
                            fillHomeInfo(pair.first);
                            index = 1;
                        } else {
                            pair.second = info;
                            fillHomeInfo(pair.second);
                            pair.tagType = tagType;
                            line.data = pair;
                            line.sort = sort;
                            line.noDuplication = noDulication;
                            lineDatas.add(line);
                            index = 0;
                        }

                    }
                }
                // A footer row marks a module without further pages, except on the more page.
                if (!fromMorePage && pageable == 0) {
                    lineDatas.add(new LineData(id, 108, ItemTypes.typeOrder.indexOf(108) + 1));
                }

                saveData();
            }
        }

        return lineDatas;
    }

    /**
     * Adds live items with vr 0 to slipInfoList and attaches the content style fields inherited
     * from BaseModule to the item.
     */
    private void fillHomeInfo(HomeItemInfo info) {
        if (LiveTypeUtils.isLiveType(info.type) && info.vr == 0) {
            slipInfoList.add(new ChannelInfo2(info.uid, info.sid, info.ssid, info.tpl));
        }
        info.contentStyleInfo = new ContentStyle(contentBgUrl, bgColor, textColor);
    }

    /**
     * Must be called before any Convert method, because every cache lookup uses TAG; a null TAG
     * fails at the equals call.
     */
    public void setInfo(String TAG, boolean isFirstPage, boolean fromMorePage) {
        this.TAG = TAG;
        this.isFirstPage = isFirstPage;
        this.fromMorePage = fromMorePage;
        // On the more page, type 1114 resolves to 1110, the three-column layout, when recommend is
        // 2, and to 1005 otherwise.
        if (this.TAG.equals("fragment_tag_more")) {
            ModuleCacheInfo cache = CoreManager2.getCore(LiveCoreApi.class).getMoreModuleCache(id);
            if (cache != null) {
                duplicate = cache.duplicate;
                recommend = cache.recommend;
                type = cache.type;
                if( type == 1114){
                    if(recommend == 2){
                        type = 1110;
                    }else{
                        type = 1005;
                    }
                }
            }
        } else if (this.TAG.equals("fragment_tag_label")) {
            type = 1005;
        } else if (!isFirstPage) {
            ModuleCacheInfo cache = CoreManager2.getCore(LiveCoreApi.class).getModuleCache(TAG, id);
            if (cache != null) {
                duplicate = cache.duplicate;
                recommend = cache.recommend;
                type = cache.type;
            }
        }

    }

    /**
     * Returns the live data list itself, so callers that change it change this module; a new empty
     * list is returned only when data is null.
     */
    public List<HomeItemInfo> getmData() {
        if (data != null) {
            return data;
        }
        return new ArrayList<HomeItemInfo>();
    }

    /**
     * Removes items already cached for an earlier page and duplicates within data, drops
     * unsupported types, and applies the biz pairing rule when duplicate is 1.
     */
    private void deDuplication() {
        List<HomeItemInfo> mainDatas = new ArrayList<>();
        // On later pages, the comparison base is the item list that saveData stored for this TAG
        // and id.
        if (!isFirstPage) {
            ModuleCacheInfo cache = CoreManager2.getCore(LiveCoreApi.class).getModuleCache(TAG, id);
            mainDatas = cache.itemList;
        }
        // LinkedHashSet keeps insertion order, so the new items are those after the first
        // startCount entries. Example: cached [A,B] and data [B,C,C] give [A,B,C], so data becomes
        // [C].
        Set<HomeItemInfo> mainItemSet = new LinkedHashSet<>();
        int startCount = mainDatas.size();
        mainItemSet.addAll(mainDatas);
        mainItemSet.addAll(data);
        List<HomeItemInfo> mainItems = new ArrayList<>(mainItemSet);
        int endCount = mainItems.size();
        if (startCount < endCount) {
            data.clear();
            data.addAll(mainItems.subList(startCount, endCount));
        }

        // The index advances only when an item is kept, because remove shifts the later items
        // down.
        for (int i = 0; i < data.size(); ) {
            if (LiveTypeUtils.isSupportedType(data.get(i).type)) {
                i++;
                continue;
            }
            data.remove(i);
        }

        // duplicate == 1 makes each pair of paired items share the same biz.
        if (duplicate == 1) {
            deBizDuplicate();
        }
    }

    /**
     * Walks consecutive pairs of pairable items, skipping types 9 and 19. When the biz of two
     * items differs, the first is removed and the same start is checked again; when it matches,
     * the walk skips past both items. Example: [a,b,b,c,c] becomes [b,b,c,c]. The walk stops at
     * the first item with a null biz.
     */
    private void deBizDuplicate() {
        int start = 0;
        while (start < data.size()) {
            int index1 = findItemIsNotColumnType(start);
            if (index1 == -1) {
                return;
            }
            HomeItemInfo info1 = data.get(index1);
            int index2 = findItemIsNotColumnType(index1 + 1);
            if (index2 == -1) {
                return;
            }
            HomeItemInfo info2 = data.get(index2);
            if (info1.biz != null && info2.biz != null) {
                if (!info1.biz.equals(info2.biz)) {
                    data.remove(index1);
                } else {
                    // A matching pair is final, so the next check starts after its second item.
                    start = index2 + 1;
                }
            } else {
                return;
            }

        }
    }

    /**
     * Returns the first index at or after start whose item can be paired (not type 9 or 19), or -1
     * if there is none.
     */
    private int findItemIsNotColumnType(int start) {
        for (int i = start; i < data.size(); i++) {
            HomeItemInfo info = data.get(i);
            if (info.type != 9 && info.type != 19) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds a new cache entry on every call and replaces the stored one, so each Convert call
     * overwrites the previous state for this TAG and id.
     */
    void saveData() {
        ModuleCacheInfo cache = new ModuleCacheInfo();
        // Items and the position count are stored only when a later page can follow: the module is
        // pageable or is already past page one.
        if (pageable == 1 || !isFirstPage) {
            cache.itemList = getmData();
            cache.posCount = posCount;
        }
        cache.duplicate = duplicate;
        cache.recommend = recommend;
        cache.type = type;

        // The channel list grows across pages: the entries of earlier pages come first, then those
        // of this page.
        if (!isFirstPage) {
            ModuleCacheInfo oldCache = CoreManager2.getCore(LiveCoreApi.class).getModuleCache(TAG, id);
            if (oldCache != null) {
                cache.slipInfoList.addAll(oldCache.slipInfoList);
            }
        }
        if (slipInfoList != null) {
            cache.slipInfoList.addAll(slipInfoList);
        }

        // Recommendation uids are recorded only when the global switch is 1 and this module's
        // recommend is 1.
        if (CoreManager2.getCore(LiveCoreApi.class).getRecommendSwitch() == 1 && recommend == 1 && !StringUtils2.isEmpty(slipInfoList)) {
            for (int i = 0; i < slipInfoList.size(); i++) {
                cache.recommendUids.add(slipInfoList.get(i).uid);
            }
        }

        // Groups are stored in ascending sort order; the stored list is the same object this
        // instance keeps using.
        if (mModulesLineData != null) {
            sortModuleLineData(true);
            cache.modulesLineData = mModulesLineData;
        }
        CoreManager2.getCore(LiveCoreApi.class).saveModuleCache(TAG, id, cache);
    }

    /**
     * Builds the three-per-row layout used by type 1110 on the more page; fewer than three items
     * give no rows at all.
     */
    public List<LineData> convertTripleData() {
        isEmpty = true;
        sortMinus = new TreeSet<>();
        List<LineData> lineDatas = new ArrayList<>();
        // The size check is made before deduplication, so filtering can still leave fewer than
        // three items.
        if (data == null || data.size() < 3) {
            return lineDatas;
        }
        if (head == 1) {
            ModuleConfig moduleConfig = new ModuleConfig(id, type, name, icon, 1, url, pageable, duplicate, recommend);
            LineData lineData = new LineData(id, 101, ItemTypes.typeOrder.indexOf(101) + 1);
            lineData.data = moduleConfig;
            lineData.sort = sort;
            lineData.noDuplication = noDulication;
            lineDatas.add(lineData);
        }

        // A non-empty locateTips is cached for the current TAG and adds a location tips row 105
        // after the header.
        if (!StringUtils2.isNullOrEmpty(locateTips)) {
            //定位fragment 缓存
            CoreManager2.getCore(LiveCoreApi.class).saveLocateTips(locateTips, noliveTips, TAG);
            lineDatas.add(new LineData(id, 105, ItemTypes.typeOrder.indexOf(105) + 1));
        }


        isEmpty = false;
        deDuplication();
        LineData line = new LineData();
        slipInfoList = new ArrayList<>();
        // Positions continue from the cached count on later pages, as in the two-per-row layout.
        if (isFirstPage) {
            posCount = 0;
        } else {
            posCount = CoreManager2.getCore(LiveCoreApi.class).getPosCount(TAG, id);
        }

        int index = 0;
        TopSections mTS = new TopSections();
        // Column and banner items add their own rows without resetting the group counter, so a
        // group of three can span them.
        for (int i = 0; i < data.size(); i++) {
            HomeItemInfo info = data.get(i);
            if (info.type == 9) {
                createColumnLine(lineDatas, info);
                continue;
            } else if (info.type == 19) {
                createTextBannerData(lineDatas, info);
                continue;
            }
            posCount++;
            info.pos = posCount;
            info.moduleId = id;
            info.recommend = recommend;
            // index cycles 0, 1, 2; a row is added only when the third item arrives, so one or two
            // trailing items produce no row.
            if (index == 0) {
                line = new LineData(id, type, ItemTypes.typeOrder.indexOf(type) + 1);
                mTS = new TopSections();
                mTS.first = info;
                if (LiveTypeUtils.isLiveType(mTS.first.type) && mTS.first.vr == 0) {
                    slipInfoList.add(new ChannelInfo2(mTS.first.uid, mTS.first.sid, mTS.first.ssid, mTS.first.tpl));
                }
                index = 1;
            } else if (index == 1) {
                mTS.second = info;
                if (LiveTypeUtils.isLiveType(mTS.second.type) && mTS.second.vr == 0) {
                    slipInfoList.add(new ChannelInfo2(mTS.second.uid, mTS.second.sid, mTS.second.ssid, mTS.second.tpl));
                }
                index = 2;
            } else {
                mTS.third = info;
                if (LiveTypeUtils.isLiveType(mTS.third.type) && mTS.third.vr == 0) {
                    slipInfoList.add(new ChannelInfo2(mTS.third.uid, mTS.third.sid, mTS.third.ssid, mTS.third.tpl));
                }
                line.data = mTS;
                // The sort grows with the index of the third item. Example: i = 2 gives sort + 1,
                // i = 5 gives sort + 2 and i = 8 gives sort + 4.
                line.sort = sort + i / 2;
                line.noDuplication = noDulication;
                lineDatas.add(line);
                index = 0;
            }

        }
        if (!fromMorePage && pageable == 0) {
            lineDatas.add(new LineData(id, 108, ItemTypes.typeOrder.indexOf(108) + 1));
        }
        saveData();
        return lineDatas;
    }

    /**
     * Module types whose rows hold an ItemPair in data: 1005, 1007, 1116 and 1008.
     */
    private boolean isLiveModule(int type) {
        if (type == 1005 || type == 1007 || type == 1116 || type == 1008) {
            return true;
        }
        return false;
    }

    /**
     * Type 1118 rows hold a List of HomeItemInfo in data.
     */
    private boolean isSilpModule(int type) {
        if (type == 1118) {
            return true;
        }
        return false;
    }

    /**
     * Adds a type 19 item to the previous row when that row is a text-banner row (1011) with a
     * non-zero parentType; otherwise starts a new banner row. Either way, the index of the banner
     * row goes into sortMinus.
     */
    private void createTextBannerData(List<LineData> lineDatas, HomeItemInfo info) {
        LineData line = null;
        if (lineDatas.size() > 0) {
            line = lineDatas.get(lineDatas.size() - 1);
            line.sort = sort;
            line.noDuplication = noDulication;
        }

        // parentType is set to the module type when a banner row is created, so banner rows of a
        // module whose type is 0 never merge.
        if (line != null && line.moduleType == 1011 && line.parentType != 0) {
            ((ArrayList<TagItem>) line.data).add(new TagItem(info.id, info.url, info.hotSpot, info.fontStyle, info.name, info.type));
        } else {
            line = new LineData(id, 1011, ItemTypes.typeOrder.indexOf(1011) + 1);
            List<TagItem> items = new ArrayList<>();
            line.parentType = type;
            items.add(new TagItem(info.id, info.url, info.hotSpot, info.fontStyle, info.name, info.type));
            line.data = items;
            lineDatas.add(line);
        }
        // With a header the recorded value is the list size; without one it is the index of the
        // last row. Because sortMinus is a TreeSet, a merge that records the same value again
        // counts once.
        if (head == 1) {
            sortMinus.add(lineDatas.size());
        } else {
            sortMinus.add(lineDatas.size() - 1);
        }
    }

    /**
     * Each type 9 item becomes its own column row (1004), carrying this module's type, id and
     * recommend.
     */
    private void createColumnLine(List<LineData> lineDatas, HomeItemInfo info) {
        LineData line = new LineData(id, 1004, ItemTypes.typeOrder.indexOf(1004) + 1);
        RecommendItem recommendItem = new RecommendItem(info.id, info.thumb, info.url, info.type, type, id, -1, recommend);
        line.data = recommendItem;
        line.sort = sort;
        line.noDuplication = noDulication;
        lineDatas.add(line);
        // Records a non-pair row index for getAddIndex, using the same head-dependent offset as
        // text-banner rows.
        if (head == 1) {
            sortMinus.add(lineDatas.size());
        } else {
            sortMinus.add(lineDatas.size() - 1);
        }
    }

    @Override
    public String toString() {
        return "HomeListInfo{" +
                "pageable=" + pageable +
                ", serv=" + serv +
                ", tagType=" + tagType +
                ", isLastPage=" + isLastPage +
                ", data=" + data +
                '}';
    }

    /**
     * Returns the first non-zero sort in a group, the group's target row index in
     * insertOtherModulesDatas.
     */
    private int getLineDatasSort(List<LineData> LineDatas) {
        for (LineData LineData : LineDatas) {
            if (LineData.sort != 0) {
                return LineData.sort;
            }
        }
        // A group without any non-zero sort sorts after all others in ascending order and is never
        // inserted by insertOtherModulesDatas.
        return Integer.MAX_VALUE;
    }

}
