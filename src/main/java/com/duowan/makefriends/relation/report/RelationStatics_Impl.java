/*
 * Supplies the FaceToFaceReport, creating one FaceToFaceReport_Impl on first request and reusing
 * it afterwards.
 */
package com.duowan.makefriends.relation.report;

public class RelationStatics_Impl extends RelationStatics {

    private volatile FaceToFaceReport faceToFaceReport;

    /**
     * Reads the volatile field into temp so the reference returned is the one tested. Locking on
     * this makes concurrent first calls share one instance.
     */
    @Override
    public FaceToFaceReport getFaceToFaceReport() {
        FaceToFaceReport temp = faceToFaceReport;
        if (temp != null) return temp;
        synchronized (this) {
            temp = faceToFaceReport;
            if (temp == null) {
                temp = new FaceToFaceReport_Impl();
                faceToFaceReport = temp;
            }
            return temp;
        }
    }
}
