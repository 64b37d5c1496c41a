/*
 * Static table of processed strings plus factories that combine them into DomainBean instances.
 * Each field is filled once, at class initialization, by passing a pair of literals through
 * IStringProcessorImpl.process. The builders read those fields at call time and return a new
 * DomainBean, each with a domain field, a second string, one CDN constant and a further processed
 * value. getCdnNames gathers the seven CDN constants into one set for callers that need the whole
 * group.
 */
package com.mitebex.mobile1.common.api.encrypt;

import com.bfw.tydomain.provider.bean.DomainBean;
import com.mitebex.mobile.IStringProcessorImpl;

import java.util.HashSet;
import java.util.Set;

public class StringConstant {

    /**
     * Being final, these seven CDN values cannot change after initialization, so getCdnNames and
     * the builders always see the same strings for them.
     */
    public static final String A_CDN = IStringProcessorImpl.process(
            "", "");
    public static final String T_CDN = IStringProcessorImpl.process(
            "", "");
    public static final String H_CDN = IStringProcessorImpl.process(
            "", "");
    public static final String H_CDN2 = IStringProcessorImpl.process(
            "", "");
    public static final String AAA_CDN = IStringProcessorImpl.process(
            "", "");
    public static final String BBB_CDN = IStringProcessorImpl.process(
            "", "");
    public static final String CCC_CDN = IStringProcessorImpl.process(
            "", "");


    /**
     * Unlike the CDN constants, these are public and non-final, so other code may reassign them
     * after initialization.
     */
    public static String appKey_pls = IStringProcessorImpl.process("", "");
    public static String appKey_dev = IStringProcessorImpl.process("", "");
    public static String VIDEO_LIVE_REFERER = IStringProcessorImpl.process("", "");
    public static String VIDEO_LIVE_TEST = IStringProcessorImpl.process("", "");

    /**
     * The builders read these domain fields when they are called, so any reassignment shows up in
     * DomainBeans built afterwards but not in ones built earlier.
     */
    public static String DEV_DOMAIN = IStringProcessorImpl.process("", "");
    public static String DEV_DOMAIN2 = IStringProcessorImpl.process("", "");
    public static String TEST_DOMAIN = IStringProcessorImpl.process("", "");
    public static String TEST_DOMAIN2 = IStringProcessorImpl.process("", "");
    public static String BETA_DOMAIN = IStringProcessorImpl.process("", "");
    public static String BETA_DOMAIN2 = IStringProcessorImpl.process("", "");
    public static String RELEASE_DOMAIN = IStringProcessorImpl.process("", "");
    public static String RELEASE_DOMAIN2 = IStringProcessorImpl.process("", "");
    public static String RELEASE_DOMAIN3 = IStringProcessorImpl.process("", "");

    public static String REQUEST_DOMAIN_DEV = IStringProcessorImpl.process("", "");
    public static String REQUEST_DOMAIN_TEST = IStringProcessorImpl.process("", "");
    public static String REQUEST_DOMAIN_BETA = IStringProcessorImpl.process("", "");
    public static String REQUEST_DOMAIN_PRD = IStringProcessorImpl.process("", "");
    public static String REQUEST_DOMAIN_PRD_UNPKG = IStringProcessorImpl.process("", "");
    public static String REQUEST_DOMAIN_PRD_CNPM = IStringProcessorImpl.process("", "");
    public static String REQUEST_DOMAIN_PRD_TAOBAO = IStringProcessorImpl.process("", "");
    public static String REQUEST_DOMAIN_PRD_TENCENT = IStringProcessorImpl.process("", "");
    public static String REQUEST_DOMAIN_PRD_YARN = IStringProcessorImpl.process("", "");

    public static String UPDATE_DOMAIN_PRD = IStringProcessorImpl.process("", "");


    /**
     * The beta, test and dev builders pass an empty literal as the second argument, while the
     * release builders pass a processed value there.
     */
    public static DomainBean getBetaDomain1() {
        return new DomainBean(
                BETA_DOMAIN,
                "",
                CCC_CDN,
                IStringProcessorImpl.process("", "")
        );
    }

    public static DomainBean getBetaDomain2() {
        return new DomainBean(
                BETA_DOMAIN2,
                "",
                CCC_CDN,
                IStringProcessorImpl.process("", "")
        );
    }

    /**
     * A new set is built on every call, so a caller may change it without affecting other callers.
     * Equal strings collapse into one entry, so the size is at most seven.
     */
    public static Set<String> getCdnNames() {
        Set<String> hosts = new HashSet<>();
        hosts.add(A_CDN);
        hosts.add(T_CDN);
        hosts.add(H_CDN);
        hosts.add(AAA_CDN);
        hosts.add(BBB_CDN);
        hosts.add(CCC_CDN);
        hosts.add(H_CDN2);
        return hosts;
    }

    /**
     * Only the dev builder pairs its domain with AAA_CDN; beta and test use CCC_CDN and release
     * uses A_CDN.
     */
    public static DomainBean getDevDomain() {
        return new DomainBean(
                DEV_DOMAIN,
                "",
                AAA_CDN,
                IStringProcessorImpl.process("", "")
        );
    }

    /**
     * The three release builders differ only in which domain field they read.
     */
    public static DomainBean getReleaseDomain1() {
        return new DomainBean(
                RELEASE_DOMAIN,
                IStringProcessorImpl.process("", ""),
                A_CDN,
                IStringProcessorImpl.process("", "")
        );
    }

    public static DomainBean getReleaseDomain2() {
        return new DomainBean(
                RELEASE_DOMAIN2,
                IStringProcessorImpl.process("", ""),
                A_CDN,
                IStringProcessorImpl.process("", "")
        );
    }

    public static DomainBean getReleaseDomain3() {
        return new DomainBean(
                RELEASE_DOMAIN3,
                IStringProcessorImpl.process("", ""),
                A_CDN,
                IStringProcessorImpl.process("", "")
        );
    }

    /**
     * Matches the beta builders in shape, using CCC_CDN and an empty second argument.
     */
    public static DomainBean getTestDomain1() {
        return new DomainBean(
                TEST_DOMAIN,
                "",
                CCC_CDN,
                IStringProcessorImpl.process("", "")
        );
    }

    public static DomainBean getTestDomain2() {
        return new DomainBean(
                TEST_DOMAIN2,
                "",
                CCC_CDN,
                IStringProcessorImpl.process("", "")
        );
    }
}
