/*
 * Holds one photo's view-count update for a protocol message: marshall pushes anchorId and photoId
 * as unsigned 32-bit values and then increase, and unmarshall pops them back in that same order,
 * so any field added later must go into both methods at the same position.
 */
package com.garvato.core.gallery;

import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.io.Serializable;

public class PhotoWatchCount implements Marshallable, Serializable {
    public Uint32 anchorId;
    public Uint32 photoId;
    public Integer increase;
    /**
     * Starts every field at zero, so a fresh instance marshals as three zeros without any prior
     * set call.
     */
    public PhotoWatchCount(){
        anchorId = new Uint32(0);
        photoId = new Uint32(0);
        increase = new Integer(0);
    }

    @Override
    public void marshall(Pack pack) {
        pack.pushUint32(anchorId);
        pack.pushUint32(photoId);
        pack.pushInt(increase);
    }

    @Override
    public void unmarshall(Unpack unpack) {
        anchorId  = unpack.popUint32();
        photoId  = unpack.popUint32();
        increase  = unpack.popInt();
    }


    public Uint32 getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(Uint32 anchorId) {
        this.anchorId = anchorId;
    }

    public Uint32 getPhotoId() {
        return photoId;
    }

    public void setPhotoId(Uint32 photoId) {
        this.photoId = photoId;
    }

    public Integer getIncrease() {
        return increase;
    }

    public void setIncrease(Integer increase) {
        this.increase = increase;
    }


}
