/*
 * Static lookups that map a room template type to UI values: queue background colour, song widget
 * margins in pixels, and tool items for the appointment template. The appointment template gets
 * its own values. Other types fall back to the normal margins; for the colour, only the normal
 * type is matched and anything else gets 0.
 */
package com.duowan.makefriends.room.voicepanel;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.room.plugin.ToolAdapter;

import java.util.ArrayList;

import nativemap.java.Types;

public class RoomTemplateUIData {

    /**
     * Margins are in dp and are converted with `DimensionUtil.dipToPx` on each call.
     */
    final static int simpleSongWidgetMagin = 85;

    final static int normalSongWidgetMagin = 70;

    final static int engagementSimpleSongWidgetMagin = 68;

    final static int engagementNormalSongWidgetMagin = 53;

    /**
     * ARGB colours whose alpha is 0xCC (204 of 255, about 80% opaque).
     */
    final static int normalQueueBgColor = 0xCC000000;

    final static int engagementQueueBgColor =  0xCC270311;

    public static int getQueueBgColor(Types.TTemplateType templateType){
        switch (templateType){
            case ETemplateTypeNormal:
                return normalQueueBgColor;
            case ETemplateTypeAppointment:
                return engagementQueueBgColor;
            // Any template type other than Normal or Appointment gets 0, which is a fully
            // transparent colour.
            default:
                return 0;
        }
    }


    public static int getNormalSongWidgetMagin(Types.TTemplateType templateType){
        switch (templateType){
            case ETemplateTypeAppointment:
                return DimensionUtil.dipToPx(engagementNormalSongWidgetMagin);
            default:
                return DimensionUtil.dipToPx(normalSongWidgetMagin);
        }
    }

    public static int getSimpleSongWidgetMagin(Types.TTemplateType templateType){
        switch (templateType){
            case ETemplateTypeAppointment:
                return DimensionUtil.dipToPx(engagementSimpleSongWidgetMagin);
            default:
                return DimensionUtil.dipToPx(simpleSongWidgetMagin);
        }
    }

    /**
     * Returns an empty list when the template info is null, the type is not the appointment type,
     * or `actionInfo` is null; otherwise it returns three tool items in start, publish, end order.
     */
    public static ArrayList<ToolAdapter.ToolData> getToolDatas(Types.SRoomTemplateInfo templateInfo) {
        // 工具item数据
        ArrayList<ToolAdapter.ToolData> tooldatas = new ArrayList<>();

        if (templateInfo != null) {
            switch (templateInfo.templateType) {
                case ETemplateTypeAppointment:
                    if (templateInfo.actionInfo != null) {
                        // All three icons start gray, and only the one matching the current action
                        // state is switched to its coloured drawable. For example,
                        // `EActionInfoStart` gives {start gray, publish coloured, end gray}; any
                        // other `actionInfo` value leaves all three gray.
                        int[] res = {
                                R.drawable.ww_room_engagement_start_gray,
                                R.drawable.ww_room_engagement_publish_gray,
                                R.drawable.ww_room_engagement_end_gray
                        };
                        switch (templateInfo.actionInfo) {
                            case EActionInfoNotStartOrEnd:
                                res[0] = R.drawable.ww_room_engagement_start;
                                break;
                            case EActionInfoStart:
                                res[1] = R.drawable.ww_room_engagement_publish;
                                break;
                            case EActionInfoPublic:
                                res[2] = R.drawable.ww_room_engagement_end;
                                break;
                        }
                        // The first argument of each `ToolData` is the item's id, set here as 5, 6
                        // and 7 in that order.
                        tooldatas.add(new ToolAdapter.ToolData(5, R.string.ww_room_engagement_start, res[0]));
                        tooldatas.add(new ToolAdapter.ToolData(6, R.string.ww_room_engagement_public_love, res[1]));
                        tooldatas.add(new ToolAdapter.ToolData(7, R.string.ww_room_engagement_end, res[2]));
                    }
                    break;
            }
        }
        return tooldatas;
    }

}
