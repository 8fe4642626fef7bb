/*
 * Supplies each of the eight report getters as a report object created lazily and held per
 * PKGameStatics_Impl instance. Every getter follows the same pattern: an unlocked read of a
 * volatile field, then a second check under synchronized(this) before creating it. As a result,
 * concurrent first calls create at most one object per field, and later calls return it without
 * locking.
 */
package com.duowan.makefriends.game.statics;

public class PKGameStatics_Impl extends PKGameStatics {

    /**
     * Volatile so that the unlocked read below never sees a partly constructed object published by
     * another thread.
     */
    private volatile GameTechReport techReport;

    @Override
    public GameTechReport getTechReport() {

        // Fast path: once the field is set, no lock is taken.
        if(techReport!=null){
            return techReport;
        }

        // All eight getters lock on the same object, so first calls to different getters wait for
        // one another but never create duplicates.
        synchronized (this) {
            if (techReport == null)
                techReport = new GameTechReport_Impl();

            return techReport;
        }

    }

    private volatile GameDownLoadReport downloadReport;

    @Override
    public GameDownLoadReport getDownloadReport() {

        if(downloadReport!=null){
            return downloadReport;
        }

        synchronized (this) {
            if (downloadReport == null)
                downloadReport = new GameDownLoadReport_Impl();

            return downloadReport;
        }

    }

    private volatile ChatReport chatReport;

    @Override
    public ChatReport getChatReport() {

        if(chatReport!=null){
            return chatReport;
        }

        synchronized (this) {
            if (chatReport == null)
                chatReport = new ChatReport_Impl();

            return chatReport;
        }

    }

    private volatile GameMatchReport matchReport;
    @Override
    public GameMatchReport getMatchReport(){
        if(matchReport!=null){
            return matchReport;
        }

        synchronized (this) {
            if (matchReport == null)
                matchReport = new GameMatchReport_Impl();

            return matchReport;
        }

    }
    private volatile GameRoomHeartReport roomHeartReport;

    @Override
    public GameRoomHeartReport getRoomHeartReport() {

        if(roomHeartReport!=null){
            return roomHeartReport;
        }

        synchronized (this) {
            if (roomHeartReport == null)
                roomHeartReport = new GameRoomHeartReport_Impl();

            return roomHeartReport;
        }

    }

    private volatile GameStageReport stageReport;
    @Override
    public GameStageReport getStageReport(){
        if(stageReport!=null){
            return stageReport;
        }

        synchronized (this) {
            if (stageReport == null)
                stageReport = new GameStageReport_Impl();

            return stageReport;
        }

    }
    private volatile PKResultReport resultReport;
    @Override
    public PKResultReport getResultReport() {
        if(resultReport!=null){
            return resultReport;
        }

        synchronized (this) {
            if (resultReport == null)
                resultReport = new PKResultReport_Impl();

            return resultReport;
        }
    }

    private volatile ModulerReport moduleReport ;
    @Override
    public ModulerReport getModuleReport() {
        if(moduleReport!=null){
            return moduleReport;
        }

        synchronized (this) {
            if (moduleReport == null)
                moduleReport = new ModulerReport_Impl();

            return moduleReport;
        }

    }
    
}
