/*
 * Turns the publish text into an ordered list of TxtMsg and AtMsg pieces. The whole text starts as
 * one TxtMsg; each ForegroundColorSpan whose text equals a nickname in mSavedMsg is cut out of it
 * and replaced by an AtMsg carrying that nickname and uid. Offsets are counted over the
 * concatenated txt of the pieces, so the list must stay in text order for the running sums in both
 * private methods to land correctly.
 */
package com.yy.mobile.ui.moment.publish;

import android.text.Editable;
import android.text.style.ForegroundColorSpan;

import com.yy.mobile.ui.shenqu.videoplayer.FollowerEntry;
import com.garvato.core.moment.msgParser.msg.AtMsg;
import com.garvato.core.moment.msgParser.msg.Msg;
import com.garvato.core.moment.msgParser.msg.TxtMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 分析发布动态的@
 */
public class MomentInfoManager {

    private List<Msg> mMomentInformations = new ArrayList<Msg>();
    //反馈过来的关注列表
    public ArrayList<FollowerEntry> mSavedMsg = new ArrayList<FollowerEntry>();


    /**
     * Walks the running length luckCount to find offset editTextStart. If the offset falls inside
     * a TxtMsg, that piece is split into a head and tail around the new AtMsg; if it falls on a
     * piece boundary, the AtMsg is inserted after that piece.
     */
    private void addAtInfoToJson(int editTextStart,int editTextEnd, AtMsg atMsg) {
        if(mMomentInformations.size() == 0){
            mMomentInformations.add(atMsg);
        }else{
            if(editTextStart == 0){
               mMomentInformations.add(0,atMsg);
            }else{
                int luckCount = 0;
                for(int i = 0;i<mMomentInformations.size();i++){
                    Msg info = mMomentInformations.get(i);
                    if(info instanceof TxtMsg){
                        luckCount = luckCount + ((TxtMsg)info).txt.length();
                    }else if(info instanceof AtMsg){
                        luckCount = luckCount + ((AtMsg)info).txt.length();
                    }
                    if(luckCount  > editTextStart) {

                        if (mMomentInformations.get(i) instanceof TxtMsg) {
                            TxtMsg txtMsg = (TxtMsg) mMomentInformations.get(i);
                            TxtMsg txtMsgTemp = new TxtMsg();
                            txtMsgTemp.txt = txtMsg.txt.substring(txtMsg.txt.length() - (luckCount - editTextStart), txtMsg.txt.length());
                            txtMsg.txt = txtMsg.txt.substring(0, txtMsg.txt.length() - (luckCount - editTextStart));
                            mMomentInformations.add(i+1,atMsg);
                            mMomentInformations.add(i+2,txtMsgTemp);
                            break;
                        }
                    }else if(luckCount == editTextStart){
                        mMomentInformations.add(i+1,atMsg);
                        break;
                    }
                }
            }
        }

        // The span's own characters now sit right after the AtMsg and are removed. For example,
        // "hi @Tom!" with span 3..7 becomes ["hi ", @Tom, "@Tom!"], then deleting 7..11 trims the
        // tail to "!".
        if(editTextEnd > editTextStart){
            deleteDataToJson(atMsg.txt.length()+editTextStart , atMsg.txt.length()+editTextEnd);
        }
    }

    /**
     * Finds the first piece whose end passes editTextStart. If editTextEnd reaches that end, the
     * whole piece is dropped; otherwise its first editTextEnd - editTextStart characters are cut.
     * Only that one piece is changed.
     */
    private void deleteDataToJson(int editTextStart,int editTextEnd){
        if(editTextEnd > editTextStart){
            int luckCount = 0;
            for (int i = 0; i < mMomentInformations.size(); i++) {
                 Msg info = mMomentInformations.get(i);
                 if (info instanceof TxtMsg) {
                     luckCount = luckCount + ((TxtMsg) info).txt.length();
                 } else if (info instanceof AtMsg) {
                     luckCount = luckCount + ((AtMsg) info).txt.length();
                 }
                if(luckCount  > editTextStart) {
                    if (editTextEnd >= luckCount) {
                        mMomentInformations.remove(i);
                        break;
                    } else {
                        ((TxtMsg) mMomentInformations.get(i)).txt = ((TxtMsg) mMomentInformations.get(i)).txt.substring(editTextEnd - editTextStart, ((TxtMsg) mMomentInformations.get(i)).txt.length());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Msg> getMomentInfo() {
        return mMomentInformations;
    }

    public void generateListMsgFromEditText(Editable editable) {
        ForegroundColorSpan[] spans = editable.getSpans(0, editable.length(), ForegroundColorSpan.class);

        // Each call rebuilds from scratch, so the result reflects only the current text and spans.
        mMomentInformations.clear();

        TxtMsg txtMsg = new TxtMsg();
        txtMsg.txt = editable.toString();
        mMomentInformations.add(txtMsg);


        for(int i=0;i<spans.length;i++){
            AtMsg atMsg = new AtMsg();
            for(FollowerEntry followerEntry:mSavedMsg){

                // Spans are matched by exact nickname text; a span matching no saved follower
                // stays as plain text.
                if(followerEntry.nickName   .equals(editable.subSequence(editable.getSpanStart(spans[i]),editable.getSpanEnd(spans[i])).toString())){
                    atMsg.txt = followerEntry.nickName;
                    atMsg.uid = followerEntry.uid;
                    addAtInfoToJson(editable.getSpanStart(spans[i]),editable.getSpanEnd(spans[i]),atMsg);
                    break;
                }
            }

        }
    }
}
