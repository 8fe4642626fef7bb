/*
 * Plain mutable data holder with no logic: three URL strings plus two nested trees of int
 * positions, sizes and stretch values, one under android and one under ios. Each getter returns
 * what its setter last stored; object fields are null and ints are 0 until set. The Android side
 * repeats one nine-int layout three times, with a URL string only in its normal part. The iOS side
 * nests image, text and icon or title positions for each of four parts. Several accessor names
 * differ from their field names, so anything reading properties through accessors sees the
 * accessor names.
 */
package com.duowan.makefriends.xunhuan.common.util;

import android.support.annotation.Keep;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class ChatEffects {
    /**
     * Android tree; null until setAndroid is called, so readers must check it before reaching
     * normal, top or bottom.
     */
    private AndroidBean android;
    /**
     * iOS tree; likewise null until setIos is called.
     */
    private IosBean ios;

    /**
     * Exposed as getnormalUrl/setnormalUrl with a lowercase n after get and set.
     */
    private String normalUrl;
    /**
     * Reachable only through getHeart_top_url/setHeart_top_url, so by accessor name this value
     * appears as Heart_top_url, not heartOpUrl.
     */
    private String heartOpUrl;
    /**
     * Exposed as getheartBottomUrl/setheartBottomUrl with a lowercase h after get and set.
     */
    private String heartBottomUrl;

    /**
     * Returns the stored string as is, or null when none was set; no default is substituted.
     */
    public String getnormalUrl() {
        return normalUrl;
    }

    public void setnormalUrl(String url) {
        this.normalUrl = url;
    }

    public String getHeart_top_url() {
        return heartOpUrl;
    }

    /**
     * Stores the argument unchanged, including null, into heartOpUrl.
     */
    public void setHeart_top_url(String url) {
        this.heartOpUrl = url;
    }

    public String getheartBottomUrl() {
        return heartBottomUrl;
    }

    public void setheartBottomUrl(String url) {
        this.heartBottomUrl = url;
    }

    /**
     * Returns the very instance given to setAndroid, so edits made through it also change this
     * object.
     */
    public AndroidBean getAndroid() {
        return android;
    }

    public void setAndroid(AndroidBean android) {
        this.android = android;
    }

    public IosBean getIos() {
        return ios;
    }

    /**
     * Stores the reference as given; passing null removes the whole iOS tree.
     */
    public void setIos(IosBean ios) {
        this.ios = ios;
    }

    /**
     * Holds three layouts of the same numeric shape. TopBean and BottomBean have identical fields
     * but no common supertype, so code reading them must treat each type separately.
     */
    @Keep
    public static class AndroidBean {

        /**
         * Only this part carries an image URL; top and bottom hold numbers only.
         */
        private NormalBean normal;
        private TopBean top;
        private BottomBean bottom;

        public NormalBean getNormal() {
            return normal;
        }

        public void setNormal(NormalBean normal) {
            this.normal = normal;
        }

        public TopBean getTop() {
            return top;
        }

        public void setTop(TopBean top) {
            this.top = top;
        }

        public BottomBean getBottom() {
            return bottom;
        }

        public void setBottom(BottomBean bottom) {
            this.bottom = bottom;
        }

        /**
         * Nine ints and one URL. The four edge values left, right, top and botoom are stored apart
         * from the four stretch values, with no range or ordering checks between them.
         */
        @Keep
        public static class NormalBean {
            /**
             * refheight : 参考高度 dot9imageurl : 九点图地址
             */

            private int left;
            /**
             * Defaults to 0, so a 0 read cannot be told apart from a value that was never set.
             */
            private int right;
            private int top;
            /**
             * The field and its accessors getBotoom/setBotoom share this spelling, so the property
             * name seen through accessors is Botoom.
             */
            private int botoom;
            /**
             * First of four stretch values, independent of the edge values above; stretchleft is
             * not required to be below stretchright.
             */
            private int stretchleft;
            private int stretchright;
            private int stretchtop;
            private int stretchbottom;
            /**
             * The one int here outside both the edge group and the stretch group.
             */
            private int refheight;
            /**
             * The only String in the Android tree; null until setDot9imageurl is called.
             */
            private String dot9imageurl;

            public int getLeft() {
                return left;
            }

            public void setLeft(int left) {
                this.left = left;
            }

            public int getRight() {
                return right;
            }

            public void setRight(int right) {
                this.right = right;
            }

            public int getTop() {
                return top;
            }

            public void setTop(int top) {
                this.top = top;
            }

            /**
             * Reads the botoom field, which holds whatever setBotoom last stored, 0 by default.
             */
            public int getBotoom() {
                return botoom;
            }

            public void setBotoom(int botoom) {
                this.botoom = botoom;
            }

            public int getStretchleft() {
                return stretchleft;
            }

            public void setStretchleft(int stretchleft) {
                this.stretchleft = stretchleft;
            }

            public int getStretchright() {
                return stretchright;
            }

            public void setStretchright(int stretchright) {
                this.stretchright = stretchright;
            }

            public int getStretchtop() {
                return stretchtop;
            }

            public void setStretchtop(int stretchtop) {
                this.stretchtop = stretchtop;
            }

            public int getStretchbottom() {
                return stretchbottom;
            }

            public void setStretchbottom(int stretchbottom) {
                this.stretchbottom = stretchbottom;
            }

            public int getRefheight() {
                return refheight;
            }

            public void setRefheight(int refheight) {
                this.refheight = refheight;
            }

            public String getDot9imageurl() {
                return dot9imageurl;
            }

            /**
             * Stores the string unchanged; no check is made on its form.
             */
            public void setDot9imageurl(String dot9imageurl) {
                this.dot9imageurl = dot9imageurl;
            }
        }

        /**
         * Same nine int fields as NormalBean without the URL; since neither type extends the
         * other, copying between them must go field by field.
         */
        @Keep
        public static class TopBean {

            private int left;
            private int right;
            private int top;
            /**
             * Keeps the same botoom spelling as NormalBean, with matching getBotoom/setBotoom.
             */
            private int botoom;
            private int stretchleft;
            private int stretchright;
            private int stretchtop;
            private int stretchbottom;
            private int refheight;

            public int getLeft() {
                return left;
            }

            public void setLeft(int left) {
                this.left = left;
            }

            public int getRight() {
                return right;
            }

            public void setRight(int right) {
                this.right = right;
            }

            public int getTop() {
                return top;
            }

            public void setTop(int top) {
                this.top = top;
            }

            public int getBotoom() {
                return botoom;
            }

            public void setBotoom(int botoom) {
                this.botoom = botoom;
            }

            public int getStretchleft() {
                return stretchleft;
            }

            public void setStretchleft(int stretchleft) {
                this.stretchleft = stretchleft;
            }

            public int getStretchright() {
                return stretchright;
            }

            public void setStretchright(int stretchright) {
                this.stretchright = stretchright;
            }

            public int getStretchtop() {
                return stretchtop;
            }

            public void setStretchtop(int stretchtop) {
                this.stretchtop = stretchtop;
            }

            public int getStretchbottom() {
                return stretchbottom;
            }

            public void setStretchbottom(int stretchbottom) {
                this.stretchbottom = stretchbottom;
            }

            /**
             * Returns 0 when refheight was never set.
             */
            public int getRefheight() {
                return refheight;
            }

            public void setRefheight(int refheight) {
                this.refheight = refheight;
            }
        }

        /**
         * Identical in shape to TopBean but kept as a distinct type, so one cannot be assigned
         * where the other is expected.
         */
        @Keep
        public static class BottomBean {

            private int left;
            private int right;
            private int top;
            /**
             * Same botoom spelling and accessors as the other two Android parts.
             */
            private int botoom;
            private int stretchleft;
            private int stretchright;
            private int stretchtop;
            private int stretchbottom;
            private int refheight;

            public int getLeft() {
                return left;
            }

            public void setLeft(int left) {
                this.left = left;
            }

            public int getRight() {
                return right;
            }

            public void setRight(int right) {
                this.right = right;
            }

            public int getTop() {
                return top;
            }

            public void setTop(int top) {
                this.top = top;
            }

            public int getBotoom() {
                return botoom;
            }

            public void setBotoom(int botoom) {
                this.botoom = botoom;
            }

            public int getStretchleft() {
                return stretchleft;
            }

            public void setStretchleft(int stretchleft) {
                this.stretchleft = stretchleft;
            }

            public int getStretchright() {
                return stretchright;
            }

            public void setStretchright(int stretchright) {
                this.stretchright = stretchright;
            }

            public int getStretchtop() {
                return stretchtop;
            }

            public void setStretchtop(int stretchtop) {
                this.stretchtop = stretchtop;
            }

            public int getStretchbottom() {
                return stretchbottom;
            }

            public void setStretchbottom(int stretchbottom) {
                this.stretchbottom = stretchbottom;
            }

            public int getRefheight() {
                return refheight;
            }

            /**
             * Accepts any int, including zero and negative values.
             */
            public void setRefheight(int refheight) {
                this.refheight = refheight;
            }
        }
    }

    /**
     * Four parts: normalLeft, normalRight, heartLeft and heartRight. Unlike the Android side, each
     * part nests its own image and text position beans and has its own fixHeight.
     */
    public static class IosBean {

        /**
         * normalLeft : 普通消息左边 normalRight : 普通消息右边
         */

        private NormalLeftBean normalLeft;
        /**
         * Uses its own nested types ImageBeanX and TextBeanX, not those of NormalLeftBean.
         */
        private NormalRightBean normalRight;
        /**
         * Adds an icon position on top of the normal layout shape.
         */
        private HeartLeftBean heartLeft;
        /**
         * Splits its image into top and bottom pieces and has a title position.
         */
        private HeartRightBean heartRight;

        public NormalLeftBean getNormalLeft() {
            return normalLeft;
        }

        public void setNormalLeft(NormalLeftBean normalLeft) {
            this.normalLeft = normalLeft;
        }

        public NormalRightBean getNormalRight() {
            return normalRight;
        }

        public void setNormalRight(NormalRightBean normalRight) {
            this.normalRight = normalRight;
        }

        public HeartLeftBean getHeartLeft() {
            return heartLeft;
        }

        public void setHeartLeft(HeartLeftBean heartLeft) {
            this.heartLeft = heartLeft;
        }

        public HeartRightBean getHeartRight() {
            return heartRight;
        }

        public void setHeartRight(HeartRightBean heartRight) {
            this.heartRight = heartRight;
        }

        /**
         * Holds its own fixHeight plus an ImageBean that also has a fixHeight; the two are
         * separate fields and nothing keeps them in step.
         */
        public static class NormalLeftBean {
            /**
             * fixHeight : 固定高度 image : 文字底图 text : 文字位置
             */

            private int fixHeight;
            private ImageBean image;
            /**
             * Position only; null until setText is called.
             */
            private TextBean text;

            public ImageBean getImage() {
                return image;
            }

            public void setImage(ImageBean image) {
                this.image = image;
            }

            public TextBean getText() {
                return text;
            }

            public void setText(TextBean text) {
                this.text = text;
            }

            /**
             * Returns this part's own fixHeight, not the fixHeight inside image.
             */
            public int getFixHeight() {
                return fixHeight;
            }

            public void setFixHeight(int fixHeight) {
                this.fixHeight = fixHeight;
            }

            /**
             * An x,y pair, both 0 until set.
             */
            public static class TextBean {

                private int x;
                private int y;

                public int getX() {
                    return x;
                }

                public void setX(int x) {
                    this.x = x;
                }

                public int getY() {
                    return y;
                }

                public void setY(int y) {
                    this.y = y;
                }
            }

            /**
             * Eight ints in all: position x and y, fixed width and height, and four stretch
             * values.
             */
            public static class ImageBean {
                /**
                 * fixWidth : 固定宽度 fixHeight : 固定高度
                 */

                private int x;
                private int y;
                private int fixWidth;
                private int fixHeight;
                /**
                 * The four stretch values are stored as given, with no check against fixWidth or
                 * fixHeight.
                 */
                private int stretchleft;
                private int stretchright;
                private int stretchtop;
                private int stretchbottom;

                public int getX() {
                    return x;
                }

                public void setX(int x) {
                    this.x = x;
                }

                public int getY() {
                    return y;
                }

                public void setY(int y) {
                    this.y = y;
                }

                public int getFixWidth() {
                    return fixWidth;
                }

                public void setFixWidth(int fixWidth) {
                    this.fixWidth = fixWidth;
                }

                /**
                 * Independent of the fixHeight on NormalLeftBean itself.
                 */
                public int getFixHeight() {
                    return fixHeight;
                }

                public void setFixHeight(int fixHeight) {
                    this.fixHeight = fixHeight;
                }

                public int getStretchleft() {
                    return stretchleft;
                }

                public void setStretchleft(int stretchleft) {
                    this.stretchleft = stretchleft;
                }

                public int getStretchright() {
                    return stretchright;
                }

                public void setStretchright(int stretchright) {
                    this.stretchright = stretchright;
                }

                public int getStretchtop() {
                    return stretchtop;
                }

                public void setStretchtop(int stretchtop) {
                    this.stretchtop = stretchtop;
                }

                public int getStretchbottom() {
                    return stretchbottom;
                }

                public void setStretchbottom(int stretchbottom) {
                    this.stretchbottom = stretchbottom;
                }
            }
        }

        /**
         * Same shape as NormalLeftBean, but with its own nested types, so a NormalLeftBean's image
         * or text cannot be assigned here directly.
         */
        public static class NormalRightBean {
            /**
             * fixHeight : 固定高度 image : 文字底图 text : 文字位置
             */

            private int fixHeight;
            private ImageBeanX image;
            private TextBeanX text;

            public ImageBeanX getImage() {
                return image;
            }

            public void setImage(ImageBeanX image) {
                this.image = image;
            }

            public TextBeanX getText() {
                return text;
            }

            public void setText(TextBeanX text) {
                this.text = text;
            }

            public int getFixHeight() {
                return fixHeight;
            }

            public void setFixHeight(int fixHeight) {
                this.fixHeight = fixHeight;
            }

            /**
             * An x,y pair like TextBean, as a separate type.
             */
            public static class TextBeanX {

                private int x;
                private int y;

                public int getX() {
                    return x;
                }

                public void setX(int x) {
                    this.x = x;
                }

                public int getY() {
                    return y;
                }

                public void setY(int y) {
                    this.y = y;
                }
            }

            /**
             * Same eight int fields as ImageBean, as a separate type.
             */
            public static class ImageBeanX {

                private int x;
                private int y;
                private int fixWidth;
                private int fixHeight;
                private int stretchleft;
                private int stretchright;
                private int stretchtop;
                private int stretchbottom;

                public int getX() {
                    return x;
                }

                public void setX(int x) {
                    this.x = x;
                }

                public int getY() {
                    return y;
                }

                public void setY(int y) {
                    this.y = y;
                }

                public int getFixWidth() {
                    return fixWidth;
                }

                public void setFixWidth(int fixWidth) {
                    this.fixWidth = fixWidth;
                }

                public int getFixHeight() {
                    return fixHeight;
                }

                public void setFixHeight(int fixHeight) {
                    this.fixHeight = fixHeight;
                }

                public int getStretchleft() {
                    return stretchleft;
                }

                public void setStretchleft(int stretchleft) {
                    this.stretchleft = stretchleft;
                }

                public int getStretchright() {
                    return stretchright;
                }

                public void setStretchright(int stretchright) {
                    this.stretchright = stretchright;
                }

                public int getStretchtop() {
                    return stretchtop;
                }

                public void setStretchtop(int stretchtop) {
                    this.stretchtop = stretchtop;
                }

                public int getStretchbottom() {
                    return stretchbottom;
                }

                public void setStretchbottom(int stretchbottom) {
                    this.stretchbottom = stretchbottom;
                }
            }
        }

        /**
         * The NormalLeftBean shape plus an IconBean position; image and text use the XX-suffixed
         * nested types.
         */
        public static class HeartLeftBean {
            /**
             * fixHeight : 固定高度 image : 心动底图 text : 文字位置 icon : 文案图标位置
             */

            private int fixHeight;
            private ImageBeanXX image;
            private TextBeanXX text;
            /**
             * Null until setIcon is called, so readers must check it before using x or y.
             */
            private IconBean icon;

            public ImageBeanXX getImage() {
                return image;
            }

            public void setImage(ImageBeanXX image) {
                this.image = image;
            }

            public TextBeanXX getText() {
                return text;
            }

            public void setText(TextBeanXX text) {
                this.text = text;
            }

            public IconBean getIcon() {
                return icon;
            }

            public void setIcon(IconBean icon) {
                this.icon = icon;
            }

            public int getFixHeight() {
                return fixHeight;
            }

            public void setFixHeight(int fixHeight) {
                this.fixHeight = fixHeight;
            }

            /**
             * An x,y pair, both 0 until set.
             */
            public static class TextBeanXX {

                private int x;
                private int y;

                public int getX() {
                    return x;
                }

                public void setX(int x) {
                    this.x = x;
                }

                public int getY() {
                    return y;
                }

                public void setY(int y) {
                    this.y = y;
                }
            }

            /**
             * Same eight int fields as ImageBean under another type name.
             */
            public static class ImageBeanXX {
                /**
                 * fixWidth : 固定宽度 fixHeight : 固定高度
                 */

                private int x;
                private int y;
                private int fixWidth;
                private int fixHeight;
                private int stretchleft;
                private int stretchright;
                private int stretchtop;
                private int stretchbottom;

                public int getX() {
                    return x;
                }

                public void setX(int x) {
                    this.x = x;
                }

                public int getY() {
                    return y;
                }

                public void setY(int y) {
                    this.y = y;
                }

                public int getFixWidth() {
                    return fixWidth;
                }

                public void setFixWidth(int fixWidth) {
                    this.fixWidth = fixWidth;
                }

                public int getFixHeight() {
                    return fixHeight;
                }

                public void setFixHeight(int fixHeight) {
                    this.fixHeight = fixHeight;
                }

                public int getStretchleft() {
                    return stretchleft;
                }

                public void setStretchleft(int stretchleft) {
                    this.stretchleft = stretchleft;
                }

                public int getStretchright() {
                    return stretchright;
                }

                public void setStretchright(int stretchright) {
                    this.stretchright = stretchright;
                }

                public int getStretchtop() {
                    return stretchtop;
                }

                public void setStretchtop(int stretchtop) {
                    this.stretchtop = stretchtop;
                }

                public int getStretchbottom() {
                    return stretchbottom;
                }

                public void setStretchbottom(int stretchbottom) {
                    this.stretchbottom = stretchbottom;
                }
            }

            /**
             * An x,y pair for the icon, both 0 until set.
             */
            public static class IconBean {

                private int x;
                private int y;

                public int getX() {
                    return x;
                }

                public void setX(int x) {
                    this.x = x;
                }

                public int getY() {
                    return y;
                }

                public void setY(int y) {
                    this.y = y;
                }
            }
        }

        /**
         * Holds two images, imageTop and imageBottom, plus text and title positions and its own
         * fixHeight.
         */
        public static class HeartRightBean {
            /**
             * imageTop : 气泡上半截 imageBottom : 文字底图 text : 文字位置 title : 表情图标位置
             */

            private int fixHeight;
            /**
             * Each image piece has its own position, fixed size and stretch values; the two are
             * not linked.
             */
            private ImageTopBean imageTop;
            private ImageBottomBean imageBottom;
            private TextBeanXXX text;
            /**
             * Title position, an x,y pair; null until setTitle is called.
             */
            private TitleBean title;

            public ImageTopBean getImageTop() {
                return imageTop;
            }

            public void setImageTop(ImageTopBean imageTop) {
                this.imageTop = imageTop;
            }

            public ImageBottomBean getImageBottom() {
                return imageBottom;
            }

            public void setImageBottom(ImageBottomBean imageBottom) {
                this.imageBottom = imageBottom;
            }

            public TextBeanXXX getText() {
                return text;
            }

            public void setText(TextBeanXXX text) {
                this.text = text;
            }

            public TitleBean getTitle() {
                return title;
            }

            public void setTitle(TitleBean title) {
                this.title = title;
            }

            /**
             * Returns this part's fixHeight, separate from those inside imageTop and imageBottom.
             */
            public int getFixHeight() {
                return fixHeight;
            }

            public void setFixHeight(int fixHeight) {
                this.fixHeight = fixHeight;
            }

            /**
             * An x,y pair for text, both 0 until set.
             */
            public static class TextBeanXXX {

                private int x;
                private int y;

                public int getX() {
                    return x;
                }

                public void setX(int x) {
                    this.x = x;
                }

                public int getY() {
                    return y;
                }

                public void setY(int y) {
                    this.y = y;
                }
            }

            /**
             * An x,y pair, both 0 until set.
             */
            public static class TitleBean {

                private int x;
                private int y;

                public int getX() {
                    return x;
                }

                public void setX(int x) {
                    this.x = x;
                }

                public int getY() {
                    return y;
                }

                public void setY(int y) {
                    this.y = y;
                }
            }

            /**
             * Same eight int fields as ImageBean, as its own type.
             */
            public static class ImageTopBean {
                /**
                 * fixWidth : 固定宽度 fixHeight : 固定高度
                 */

                private int x;
                private int y;
                private int fixWidth;
                private int fixHeight;
                private int stretchleft;
                private int stretchright;
                private int stretchtop;
                private int stretchbottom;

                public int getX() {
                    return x;
                }

                public void setX(int x) {
                    this.x = x;
                }

                public int getY() {
                    return y;
                }

                public void setY(int y) {
                    this.y = y;
                }

                public int getFixWidth() {
                    return fixWidth;
                }

                public void setFixWidth(int fixWidth) {
                    this.fixWidth = fixWidth;
                }

                public int getFixHeight() {
                    return fixHeight;
                }

                public void setFixHeight(int fixHeight) {
                    this.fixHeight = fixHeight;
                }

                public int getStretchleft() {
                    return stretchleft;
                }

                public void setStretchleft(int stretchleft) {
                    this.stretchleft = stretchleft;
                }

                public int getStretchright() {
                    return stretchright;
                }

                public void setStretchright(int stretchright) {
                    this.stretchright = stretchright;
                }

                public int getStretchtop() {
                    return stretchtop;
                }

                public void setStretchtop(int stretchtop) {
                    this.stretchtop = stretchtop;
                }

                public int getStretchbottom() {
                    return stretchbottom;
                }

                public void setStretchbottom(int stretchbottom) {
                    this.stretchbottom = stretchbottom;
                }
            }

            /**
             * Same eight int fields as ImageTopBean but a separate type, so the two pieces cannot
             * be swapped without copying fields.
             */
            public static class ImageBottomBean {
                /**
                 * fixWidth : 固定宽度 fixHeight : 固定高度
                 */

                private int x;
                private int y;
                private int fixWidth;
                private int fixHeight;
                private int stretchleft;
                private int stretchright;
                private int stretchtop;
                private int stretchbottom;

                public int getX() {
                    return x;
                }

                public void setX(int x) {
                    this.x = x;
                }

                public int getY() {
                    return y;
                }

                public void setY(int y) {
                    this.y = y;
                }

                public int getFixWidth() {
                    return fixWidth;
                }

                public void setFixWidth(int fixWidth) {
                    this.fixWidth = fixWidth;
                }

                public int getFixHeight() {
                    return fixHeight;
                }

                public void setFixHeight(int fixHeight) {
                    this.fixHeight = fixHeight;
                }

                public int getStretchleft() {
                    return stretchleft;
                }

                public void setStretchleft(int stretchleft) {
                    this.stretchleft = stretchleft;
                }

                public int getStretchright() {
                    return stretchright;
                }

                public void setStretchright(int stretchright) {
                    this.stretchright = stretchright;
                }

                public int getStretchtop() {
                    return stretchtop;
                }

                public void setStretchtop(int stretchtop) {
                    this.stretchtop = stretchtop;
                }

                public int getStretchbottom() {
                    return stretchbottom;
                }

                /**
                 * Stores the value unchanged; zero and negative values are accepted.
                 */
                public void setStretchbottom(int stretchbottom) {
                    this.stretchbottom = stretchbottom;
                }
            }
        }

    }
}
