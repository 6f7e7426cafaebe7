/*
 * Holds the parsed start-up config. Its only content is Projects, which has one address string per
 * backend project. Every field is read-only after parsing, and a project the response leaves out
 * is null, so readers need to handle a null address.
 */
package cn.pririrex.www.entities;

/**
 * The web config fetched at start: the base address of every backend project. Kept by
 * WebConfigManager and read by WebDefaultConfig when it loads.
 */
public class WebConfig {

    /**
     * Null when the response has no projects object; then getProjects returns null and every
     * address lookup has to guard against it.
     */
    private Projects projects;

    public Projects getProjects() {
        return projects;
    }

    /**
     * One plain string per project with no default, checking or trimming, so each getter returns
     * exactly what was received.
     */
    public static class Projects {
        private String web;
        /**
         * web and webImage are separate entries, as are community and communityImage, so a
         * project's image address can differ from its page address.
         */
        private String webImage;
        private String dc;
        private String df;
        private String community;
        private String communityImage;
        private String comment;
        private String gamble;
        private String setting;
        private String passport;
        private String live;
        private String grounder;
        private String push;
        private String pay;
        private String ars;
        private String cms;

        /**
         * Returns the stored address as received; the config is not fetched or changed here.
         */
        public String getWeb() {
            return web;
        }

        public String getWebImage() {
            return webImage;
        }

        public String getDc() {
            return dc;
        }

        public String getDf() {
            return df;
        }

        public String getCommunity() {
            return community;
        }

        public String getCommunityImage() {
            return communityImage;
        }

        public String getComment() {
            return comment;
        }

        public String getGamble() {
            return gamble;
        }

        public String getSetting() {
            return setting;
        }

        public String getPassport() {
            return passport;
        }

        public String getLive() {
            return live;
        }

        public String getGrounder() {
            return grounder;
        }

        public String getPush() {
            return push;
        }

        public String getPay() {
            return pay;
        }

        public String getArs() {
            return ars;
        }

        public String getCms() {
            return cms;
        }
    }
}
