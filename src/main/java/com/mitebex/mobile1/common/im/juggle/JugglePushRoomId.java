/*
 * Supplies room ids for three build environments and tells whether a room id belongs to a fixed
 * set of list rooms. Each getter checks DebugUtils.isTest first, then isBeta, and otherwise
 * returns its third id, so a build reporting both test and beta gets the test id. isListRoom
 * compares the given id with the results of ten getters in turn and returns true at the first
 * match.
 */
package com.mitebex.mobile1.common.im.juggle;

import com.mitebex.mobile1.baselib.utils.DebugUtils;
import com.mitebex.mobile1.common.im.GetPushRoomId;

public class JugglePushRoomId implements GetPushRoomId {

    /**
     * Each getter is called anew, with its id on the left of equals, so a null roomId returns
     * false and does not throw. For example, in a beta build a roomId equal to the beta tennis id
     * fails the first six checks and returns true at the seventh. Ids from the five getters for
     * active switch, domain update, gray switch, live global and member level are not in this set,
     * so they give false.
     */
    public boolean isListRoom(String roomId) {
       if(getESportListRoomId().equals(roomId)){
           return true;
       }
       if(getESportKOGListRoomId().equals(roomId)){
            return true;
        }
        if(getESportCSGOListRoomId().equals(roomId)){
            return true;
        }
        if(getESportLOLListRoomId().equals(roomId)){
            return true;
        }
        if(getESportDOTA2ListRoomId().equals(roomId)){
            return true;
        }
        if(getBaseballListRoomId().equals(roomId)){
            return true;
        }
        if(getTennisListRoomId().equals(roomId)){
            return true;
        }
        if(getBasketballListRoomId().equals(roomId)){
            return true;
        }
        if(getFootballListRoomId().equals(roomId)){
            return true;
        }
        if(getGlobalRoomId().equals(roomId)){
            return true;
        }
        // Reached only when none of the ten ids equals roomId.
        return false;
    }

    /**
     * Not part of the isListRoom set, so a conversation with this id never reaches the match
     * callback through isPushRoom.
     */
    @Override
    public String getActiveSwitchRoomId() {
            if (DebugUtils.isTest()) {
                return "6676da22a5cc4da2b688ca0443724be1";
            }else if (DebugUtils.isBeta()) {
                 return "b3a4bda5e7b842c183abd5b017c552fa";
            }else{
                return  "29484fc232ff49649b090497e9b0115a";
            }

    }

    /**
     * Sixth id checked by isListRoom.
     */
    @Override
    public String getBaseballListRoomId() {

           if (DebugUtils.isTest()) {
                return "f0bb1515d2a94f29b6da8e0b38e84101";
            }else if (DebugUtils.isBeta()) {
                 return "54ec4195755a47229c964a8fea0955ff";
            }else{
                return  "feb497ac9763466c8b6daee1079d2993";
            }

    }

    /**
     * Eighth id checked by isListRoom.
     */
    @Override
    public String getBasketballListRoomId() {
           if (DebugUtils.isTest()) {
                return "991a733f21d046e5a6f0566d13fd7c9f";
            }else if (DebugUtils.isBeta()) {
                 return "14d04e55cbe647b6b6c4fb2d823875ea";
            }else{
                return  "076a8816f9974112a20f21cab4886e27";
            }

    }

    /**
     * Not checked by isListRoom; the same three-way choice by environment as the other getters.
     */
    @Override
    public String getDomainUpdateRoomId() {
           if (DebugUtils.isTest()) {
                return "0af8dc2bd62643ccb8ad6c7645f5cae4";
            }else if (DebugUtils.isBeta()) {
                 return "822d830bb3bd4b70a28ab546cf5ced9d";
            }else{
                return  "637c4ce71b2a401bb1701cbd573003ad";
            }

    }

    /**
     * Third id checked by isListRoom.
     */
    @Override
    public String getESportCSGOListRoomId() {

             if (DebugUtils.isTest()) {
                return "4af23d732e1945eba2a30a08e63e2748";
            }else if (DebugUtils.isBeta()) {
                 return "97ba80a4ace84562bd72dde78a02f1a3";
            }else{
                return  "f959a156dac043d4a699df39b779c533";
            }

    }

    /**
     * Fifth id checked by isListRoom.
     */
    @Override
    public String getESportDOTA2ListRoomId() {

             if (DebugUtils.isTest()) {
                return "bc3c74c56c544ba88be8a71e24034de5";
            }else if (DebugUtils.isBeta()) {
                 return "95c838c72eb5493eb4d417254a6dac4a";
            }else{
                return  "6bacd3c084ce4d3d9a1e2c403158a2d8";
            }

    }

    /**
     * Second id checked by isListRoom.
     */
    @Override
    public String getESportKOGListRoomId() {

           if (DebugUtils.isTest()) {
                return "8f194cd92b474743ad2d68dbaab53fd4";
            }else if (DebugUtils.isBeta()) {
                 return "cd431c34f34f4890b83ae80d37e25ef0";
            }else{
                return  "153dbc11049643cf8925358170444c8e";
            }



    }



    /**
     * Fourth id checked by isListRoom.
     */
    @Override
    public String getESportLOLListRoomId() {
         if (DebugUtils.isTest()) {
                return "a940238f89d941e5b85dbf7c89ae7887";
            }else if (DebugUtils.isBeta()) {
                 return "1bc76160d4be480fa054163cf2e57b39";
            }else{
                return  "e4fab3a6385d47a298de80174acc0ef1";
            }
    }

    /**
     * First id checked by isListRoom, so a match here returns without calling any other getter.
     */
    @Override
    public String getESportListRoomId() {
        if (DebugUtils.isTest()) {
            return "0e57f1de56744ac4b17ef00539ec3ce7";
        }else if (DebugUtils.isBeta()) {
            return "88186e9092dc4563a72163745bbf9578";
        }else{
            return  "7343c22ac3704daca14e2de44a2e7ad2";
        }

}

    /**
     * Ninth id checked by isListRoom.
     */
    @Override
    public String getFootballListRoomId() {
           if (DebugUtils.isTest()) {
                return "82f7a6439bc3441a854b03c1b42113f4";
            }else if (DebugUtils.isBeta()) {
                 return "7a50f44eaeeb40b8b316f5bd7c64b293";
            }else{
                return  "a2d935f558ed48fab305d4bb41e12e03";
            }
    }

    /**
     * Tenth and last id checked by isListRoom; it is a separate set of ids from
     * getLiveGlobalRoomId.
     */
    @Override
    public String getGlobalRoomId() {
         if (DebugUtils.isTest()) {
               return "cd4d4d7b6fbb4d04b6f5ddaf3e4645b9";

            }else if (DebugUtils.isBeta()) {
                return "ec2bd7ae7a67404a88e6fc6f8f683f91";
            }else{
               return  "bb0e7173d9a1488cb8a8873cd9bba9da";
            }
    }



    /**
     * Not checked by isListRoom.
     */
    @Override
    public String getImGraySwitchRoomId() {
        if (DebugUtils.isTest()) {
                return "b6d48002ee3f4204a6f71bb19ee2fbdd";
            }else if (DebugUtils.isBeta()) {
                 return "96899b566912436a9502c5306051e81e";
            }else{
                return  "e603905c531442f089069c9c6f7716bf";
            }
    }

    /**
     * Not checked by isListRoom, even though getGlobalRoomId is.
     */
    @Override
    public String getLiveGlobalRoomId() {
        if (DebugUtils.isTest()) {
                return "40a7b9fa5edb48679c971fbf660d5fd5";
            }else if (DebugUtils.isBeta()) {
                 return "afe774838e6f4bd9a491a2fc7e9904bc";
            }else{
                return  "be1fca46f4a44bf88caae53fa72b528b";
            }
    }

    /**
     * Not checked by isListRoom.
     */
    @Override
    public String getMemberLevelRoomId() {
        if (DebugUtils.isTest()) {
            return "5953957df81e4dfe8bcce6dc0bf725df";
        }else if (DebugUtils.isBeta()) {
            return "02b556c64dbb4bfba05c16b125f4de74";
        }else{
            return  "0e002752684f4592952f668a7ea2545e";
        }
    }

    /**
     * Seventh id checked by isListRoom.
     */
    @Override
    public String getTennisListRoomId() {
         if (DebugUtils.isTest()) {
                return "0f6530920a7f4070aef08d603f88e929";
            }else if (DebugUtils.isBeta()) {
                 return "e563f7ffd4224958ad1fe74b48333018";
            }else{
                return  "fd7f5513f1da4ccda63adfd1eba03a06";
            }
    }
}
