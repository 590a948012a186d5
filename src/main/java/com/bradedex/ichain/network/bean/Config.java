/*
 * Wraps app configuration: a list of key and state switches and one update description. Both
 * nested types store their values as given, and their flags are Boolean wrappers, so a flag can be
 * null, and unboxing a null into a boolean throws NullPointerException.
 */
package com.bradedex.ichain.network.bean;

import java.util.List;

public class Config {

    private List<ConfigListBean> configList;
    private UpdateDataBean updateData;

    public List<ConfigListBean> getConfigList() {
        return configList;
    }

    public UpdateDataBean getUpdateData() {
        return updateData;
    }

    public void setConfigList(List<ConfigListBean> configList) {
        this.configList = configList;
    }

    public void setUpdateData(UpdateDataBean updateData) {
        this.updateData = updateData;
    }

    public static class ConfigListBean {
        private String paramKey;
        /**
         * A Boolean wrapper rather than boolean, so a state that was never set stays null instead
         * of false; check for null before using it in a condition.
         */
        private Boolean paramState;

        public String getParamKey() {
            return paramKey;
        }

        public Boolean getParamState() {
            return paramState;
        }

        public void setParamKey(String paramKey) {
            this.paramKey = paramKey;
        }

        public void setParamState(Boolean paramState) {
            this.paramState = paramState;
        }
    }

    /**
     * Describes an app update: the version, whether to update, the update description text and the
     * download address.
     */
    public static class UpdateDataBean {
        /**
         * appVersion : 当前程序版本号
         * isUpdate : 是否更新
         * updateDec : 程序更新内容
         * updateUrl : 程序下载地址
         */
        private String appVersion;
        private Boolean isUpdate;
        private Boolean update;
        private String updateDec;
        private String updateUrl;

        public String getAppVersion() {
            return appVersion;
        }

        /**
         * Returns isUpdate, the same field that setUpdate writes, so the getUpdate and setUpdate
         * pair round-trips even though their names drop the is prefix.
         */
        public Boolean getUpdate() {
            return isUpdate;
        }

        public String getUpdateDec() {
            return updateDec;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setUpdate(Boolean update) {
            isUpdate = update;
        }

        public void setUpdateDec(String updateDec) {
            this.updateDec = updateDec;
        }

        public void setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
        }
    }
}
