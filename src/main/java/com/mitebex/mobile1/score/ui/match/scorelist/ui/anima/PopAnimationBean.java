/*
 * Plain holder for one pop-up animation entry: an untyped payload, a time value and an isHost
 * flag. The flag stays false unless the three-argument constructor sets it.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.anima;

public class PopAnimationBean {
    
    public Object data ;
    public long time;
    public boolean isHost ;

    public PopAnimationBean() {
        this.isHost = false;
    }

    @Override
    public String toString() {
        return "PopAnimationBean{" +
                "data=" + data +
                ", time=" + time +
                ", isHost=" + isHost +
                '}';
    }

    public PopAnimationBean(Object data,long time){
        this.data = data;
        this.time = time;
        this.isHost = false;
    }
    
    public PopAnimationBean(Object data,long time,boolean isHost){
        this.data = data;
        this.time = time;
        this.isHost = isHost;
    }
}
