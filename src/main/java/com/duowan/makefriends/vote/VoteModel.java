/*
 * Sends vote requests through the shared TopicHttpServer's signed calls: posting a new vote feed
 * and casting a vote on one option. commitVote builds the option list and a one-tag array as JSON
 * text by hand, then reports the outcome to NotificationCenter observers. vote reports only
 * failures, through the callback it is given.
 */
package com.duowan.makefriends.vote;

import com.duowan.makefriends.main.data.Data;
import com.duowan.makefriends.main.data.Result;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.topic.Callbacks;
import com.duowan.makefriends.topic.TopicHttpServer;
import com.duowan.makefriends.topic.TopicModel;
import com.duowan.makefriends.vl.VLModel;
import com.duowan.makefriends.vote.data.VoteResultData;
import com.google.gson.reflect.TypeToken;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class VoteModel extends VLModel {

    private TopicHttpServer httpServer = TopicHttpServer.instance();

    // escapes backslashes and quotes so the text stays a valid JSON string
    private static String escapeJson(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public void commitVote(int province, int city, String voteTitle, List<String> voteOptionList, String pic, int fontColor,String tagName,long topicId){
        Types.SPersonBaseInfo myInfo = getModel(PersonModel.class).getMyPersonBaseInfo();
        // Sex defaults to male when the local profile is not available.
        int sex = Types.TSex.EMale.getValue();
        if(myInfo != null){
            sex = myInfo.sex.getValue();
        }
        // Feed type 2 and country 0 are sent as fixed values.
        int type = 2;
        int country = 0;
        // vote option
        StringBuilder voteOptionSB = new StringBuilder();
        // Example: options a and b build ["a","b"], with the trailing comma removed before the
        // bracket closes. A null or empty list leaves voteOption as an empty string.
        if(voteOptionList != null && voteOptionList.size() > 0){
            voteOptionSB.append("[");
            for (String option : voteOptionList) {
                voteOptionSB.append("\"");
                voteOptionSB.append(escapeJson(option));
                voteOptionSB.append("\"");
                voteOptionSB.append(",");
            }
            voteOptionSB.deleteCharAt(voteOptionSB.length() - 1);
            voteOptionSB.append("]");
        }

        // A one-element array with the escaped topic name and topicId as a bare number, e.g.
        // [{"topicName":"cat","topicId":7}].
        String tagJson = "[" + "{" + "\"topicName\":" + "\"" + escapeJson(tagName) + "\"" + "," + "\"topicId\":" + topicId + "}" + "]";

        httpServer.getSigned(new TopicHttpServer.Callback<Data>(){
            @Override
            public void onResult(Result<Data> result) {
                // Success notifies both the topic-created and the commit-success observers;
                // failure maps the server's code to a message for the commit observer.
                if(result.isSuccess()){
                    NotificationCenter.INSTANCE.getObserver(Callbacks.OnTopicCreate.class).onTopicCreate();
                    NotificationCenter.INSTANCE.getObserver(Callbacks.OnCommitTopic.class).onCommitTopicSucc();
                }else{
                    NotificationCenter.INSTANCE.getObserver(Callbacks.OnCommitTopic.class).onCommitTopicFail(TopicModel.errorMessage(result.getData().getCode()));
                }
            }
        },new TypeToken<Result<Data>>(){}.getType(),"putFeed"
                ,"uid",NativeMapModel.myUid(),"type",type,"sex",sex,"content",""
                ,"picture",pic,"tag","","anonymous",0
                ,"country",country,"province",province,"city",city,"destroyTime",0,"picId",0,"fontColor",fontColor,"voteTitle",voteTitle,"voteOption",voteOptionSB.toString(),"tag",tagJson);
    }

    public void vote(long feedId, int optionId, final Callbacks.OnVote onVote){
        httpServer.getSigned(new TopicHttpServer.Callback<VoteResultData>(){
            @Override
            public void onResult(Result<VoteResultData> result) {
                // Success is not reported to the caller; with a null onVote, failures are not
                // reported either.
                if(!result.isSuccess() && onVote != null){
                    onVote.onVoteFail(TopicModel.errorMessage(result.getData().getCode()));
                }
            }
        },new TypeToken<Result<VoteResultData>>(){}.getType(),"vote","feedId",feedId,"optionId",optionId);
    }
}
