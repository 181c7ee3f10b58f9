/*
 * Groups a report's detail record, its flow of BLProgress steps, a list of FileType attachments
 * and an image root path. The nested DetailBean holds the record itself, with status and
 * comment_status as ints and every other field as a string.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BaoLiaoInfo implements Serializable{

    DetailBean detailbean;

    ArrayList<BLProgress> flow;

    ArrayList<FileType> filesurllist;

    String imageRootPath;

    public String getImageRootPath() {
        return imageRootPath;
    }

    public ArrayList<FileType> getFilesurllist() {
        return filesurllist;
    }

    public DetailBean getDetailbean() {
        return detailbean;
    }

    public ArrayList<BLProgress> getFlow() {
        return flow;
    }

    /**
     * Non-static inner class; Java serialization of a DetailBean also writes its enclosing
     * BaoLiaoInfo.
     */
    public class DetailBean implements Serializable{

        String id;
        /**
         * An int, so a record where status was never set reads 0, not null.
         */
        int status;
        String typeId;
        String typeName;
        String content;
        String reply;
        /**
         * A single string, kept apart from the structured filesurllist in the outer class.
         */
        String filesurl;
        String insertTime;
        String updateTime;
        String address;
        /**
         * Also an int, reading 0 when never set.
         */
        int comment_status;
        String rdsort;

        public String getRdsort() {
            return rdsort;
        }

        public int getComment_status() {
            return comment_status;
        }

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getContent() {
            return content;
        }

        public String getFilesurl() {
            return filesurl;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getReply() {
            return reply;
        }

        public String getAddress() {
            return address;
        }
    }
}
