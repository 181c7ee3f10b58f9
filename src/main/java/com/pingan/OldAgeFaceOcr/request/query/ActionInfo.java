/*
 * Describes one server-defined liveness action (type code, count and an order string) that can be
 * passed through an Android Parcel. The nested Manager is a process-wide singleton that holds the
 * current list of action codes. Its static setActionType turns a list of codes into boolean flags
 * in a SharedPreferences store named "ACTIONS". SortByActionOrder sorts ActionInfo objects by
 * their order strings. The Parcel constructor and writeToParcel must keep the same field order.
 */
package com.pingan.OldAgeFaceOcr.request.query;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.pingan.OldAgeFaceOcr.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 查询动作
 */
public class ActionInfo implements Parcelable {

    /**
     * Action codes go up in steps of 10 from 2000; setActionType maps each of the five codes to
     * its own preference key.
     */
    public   static final int BLINK_EYE=2000;//眨眼

    public static final int OPEN_MOUTH=2010;//张嘴

    public  static final int SHAKE_HEAD=2020;//摇头

    public static final int SHAKE_RIGHT_HEAD=2030;//向右摇头

    public  static final int SHAKE_LEFT_HEAD=2040;//向左摇头

      //服务端定义的动作
    private int actionTypeServer;
    private int actionCountServer;
    /**
     * Kept as a String, so SortByActionOrder compares it character by character rather than
     * numerically.
     */
    private String actionOrderServer;

    public ActionInfo(int actionTypeServer, int actionCountServer, String actionOrderServer) {
        this.actionTypeServer = actionTypeServer;
        this.actionCountServer = actionCountServer;
        this.actionOrderServer = actionOrderServer;
    }

    public ActionInfo() {

    }

    /**
     * Reads int, int, String in exactly the order writeToParcel writes them; reordering either
     * side alone would misalign the fields.
     */
    protected ActionInfo(Parcel in) {
        actionTypeServer = in.readInt();
        actionCountServer = in.readInt();
        actionOrderServer = in.readString();
    }


    /**
     * Process-wide holder for the chosen action codes, shared by everyone who calls getInstance.
     */
    public  static  class  Manager{
        public  static Manager instance=null;
        public ArrayList<Integer> actionList;

        public  static Manager getInstance(){
            // The null check and the creation both run under the class lock, so two threads
            // calling first at the same time still get a single Manager.
            synchronized (Manager.class   ){
                if(instance==null){
                    instance=new Manager();
                }
            }
            return instance;
        }

        /**
         * Returns the held list itself, not a copy, and it is null until setActionList has run
         * once.
         */
        public ArrayList<Integer> getActionList() {
            return actionList;
        }

        /**
         * Replaces the contents in place, so holders of the list from getActionList see the
         * change. After this call the list is never empty: null or empty input leaves just
         * OPEN_MOUTH, e.g. setActionList(null) gives [2010].
         */
        public void setActionList(   ArrayList<Integer>    list ) {
            if(this.actionList==null){
                this.actionList=new ArrayList<>();
            }
            this.actionList.clear();
            if(list!=null&&list.size()>0){
                this.actionList.addAll(list);
            }else {
                this.actionList.add(OPEN_MOUTH);
            }
        }




        /**
         * Stores the "live" flag, then sets a key to true for each known code. Codes it does not
         * know are skipped: [2000, 2030, 9999] sets "eye" and "rightHead" and ignores 9999. This
         * method only writes true and never resets a key to false.
         */
        public static void setActionType(Context mContext,List   <Integer> actionList,boolean  isLive) {
            SharedPreferencesHelper mSpHelper =new SharedPreferencesHelper(mContext,"ACTIONS" );
            mSpHelper.put("live",isLive);
           if (actionList != null&&actionList.size()>0) {
                for (int action:actionList) {
                    switch (action) {
                        case ActionInfo.BLINK_EYE://眨眼
                            mSpHelper.put("eye",true);
                            break;
                        case ActionInfo.OPEN_MOUTH://张嘴
                            mSpHelper.put("mouth",true);
                            break;
                        case ActionInfo.SHAKE_HEAD://摇头
                            mSpHelper.put("head",true);
                            break;
                        case ActionInfo.SHAKE_RIGHT_HEAD://向右摇头
                            mSpHelper.put("rightHead",true);
                            break;
                        case ActionInfo.SHAKE_LEFT_HEAD://向左摇头
                            mSpHelper.put("leftHead",true);
                            break;
                    }
                }
            } else {
               // With no actions given it enables both mouth and eye, unlike setActionList, whose
               // fallback is mouth only.
               mSpHelper.put("mouth",true);
               mSpHelper.put("eye",true);
            }
        }

    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(actionTypeServer);
        dest.writeInt(actionCountServer);
        dest.writeString(actionOrderServer);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<ActionInfo> CREATOR = new Creator<ActionInfo>() {
        @Override
        public ActionInfo createFromParcel(Parcel in) {
            return new ActionInfo(in);
        }

        @Override
        public ActionInfo[] newArray(int size) {
            return new ActionInfo[size];
        }
    };

    public int getActionTypeServer() {
        return actionTypeServer;
    }

    public void setActionTypeServer(int actionTypeServer) {
        this.actionTypeServer = actionTypeServer;
    }

    public int getActionCountServer() {
        return actionCountServer;
    }

    public void setActionCountServer(int actionCountServer) {
        this.actionCountServer = actionCountServer;
    }

    public String getActionOrderServer() {
        return actionOrderServer;
    }

    public void setActionOrderServer(String actionOrderServer) {
        this.actionOrderServer = actionOrderServer;
    }




    /**
     * Both elements must be ActionInfo objects, and the first must have a non-null order string.
     * The comparison is lexical, so "10" sorts before "9".
     */
    public  static class SortByActionOrder implements Comparator {
        @Override
        public int compare(Object o, Object t1) {
              return ((ActionInfo) o).getActionOrderServer().compareTo(    ((ActionInfo) t1).getActionOrderServer());
        }
    }



}
