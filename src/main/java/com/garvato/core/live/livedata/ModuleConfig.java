/*
 * Plain holder for a module's configuration, filled by one of six constructors that each set a
 * different subset of fields. Any field a constructor skips keeps Java's default of 0, null or
 * false. There is no parcelling or equality logic, so callers read the public fields directly. The
 * nested ExtraInfo carries an optional title and two colors, attached only by the constructors
 * that take one.
 */
package com.garvato.core.live.livedata;

public class ModuleConfig {
    public int id;
    public int type;//ModuleTypeDef
    public String name;//模块标题
    public int icon;//模块标题ICON
    public int head;//模块头部
    public String url;//模块背景图
    /**
     * An int here, unlike the String thumb in BaseModule; only the first, fifth and sixth
     * constructors set it.
     */
    public int thumb;//模块缩略图
    public int sectionNoDuplication;    //Section无重复
    public String report;// 上报参数
    public int sort;        //排序
    public int modId;        //模块id
    public String sectionText;//模块标题
    /**
     * Only the second and third constructors set this; configs built by the others report false.
     */
    public boolean showSection;//section显示标志, true显示 false 不显示
    public ExtraInfo extraInfo;

    /**
     * Argument names differ from the fields: title goes to name, drawthumb to thumb, resturl to
     * url and order to sort; sectionText, showSection, modId and extraInfo stay unset.
     */
    public ModuleConfig(int id, int type, String title, int icon, int head, int drawthumb,
                        String resturl, String report, int sectionNoDuplication, int order) {
        this.id = id;
        this.type = type;
        this.name = title;
        this.icon = icon;
        this.head = head;
        this.thumb = drawthumb;
        this.url = resturl;
        this.report = report;
        this.sectionNoDuplication = sectionNoDuplication;
        this.sort = order;
    }

    /**
     * Sets the section label and visibility but leaves thumb, sort, report and
     * sectionNoDuplication at their defaults.
     */
    public ModuleConfig(int id, int type, String title, int icon, int head,
                        String url, String sectionText, boolean showSection) {
        this.id = id;
        this.type = type;
        this.name = title;
        this.icon = icon;
        this.head = head;
        this.url = url;
        this.sectionText = sectionText;
        this.showSection = showSection;
    }

    /**
     * Same as the previous constructor, plus extraInfo.
     */
    public ModuleConfig(int id, int type, String title, int icon, int head,
            String url, String sectionText, boolean showSection,ExtraInfo info) {
        this.id = id;
        this.type = type;
        this.name = title;
        this.icon = icon;
        this.head = head;
        this.url = url;
        this.sectionText = sectionText;
        this.showSection = showSection;
        this.extraInfo =info;
    }

    /**
     * The only constructor that sets modId; it takes no head, so head stays 0.
     */
    public ModuleConfig(int id, int type, String title, int icon,
                        String url,int modId) {
        this.id = id;
        this.type = type;
        this.name = title;
        this.icon = icon;
        this.url = url;
        this.modId = modId;
    }

    /**
     * Sets the same fields as the first constructor except report, which stays null, and takes url
     * before thumb in its argument list.
     */
    public ModuleConfig(int id, int type, String title, int icon, int head, String url, int thumb,
                        int sectionNoDuplication, int sort) {
        this.id = id;
        this.type = type;
        this.name = title;
        this.icon = icon;
        this.head = head;
        this.url = url;
        this.thumb = thumb;
        this.sectionNoDuplication = sectionNoDuplication;
        this.sort = sort;
    }

    /**
     * Same as the previous constructor, plus extraInfo.
     */
    public ModuleConfig(int id, int type, String title, int icon, int head, String url, int thumb,
                        int sectionNoDuplication, int sort, ExtraInfo extraInfo) {
        this.id = id;
        this.type = type;
        this.name = title;
        this.icon = icon;
        this.head = head;
        this.url = url;
        this.thumb = thumb;
        this.sectionNoDuplication = sectionNoDuplication;
        this.sort = sort;
        this.extraInfo = extraInfo;
    }

    /**
     * Filled all at once by the three-argument constructor, or left null by the no-arg one so the
     * fields can be set one by one.
     */
    public static class ExtraInfo{
        //直播列表标题背景
        public String title;

//    条目背景色
        public String backgroundColor;

//    直播列表标题文字颜色
        public String textColor;

        public ExtraInfo(){
        }

        public ExtraInfo(String title, String backgroundColor, String textColor) {
            this.title = title;
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
        }
    } ;
}
