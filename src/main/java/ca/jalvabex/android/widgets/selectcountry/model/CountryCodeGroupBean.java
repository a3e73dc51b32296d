package ca.jalvabex.android.widgets.selectcountry.model;

import java.util.List;

/**
 * One group of the country list (a letter, for example) and its countries, in list order.
 */
public class CountryCodeGroupBean {
    private final String group;
    private final List<CountryCodeBean> areaCodes;

    public CountryCodeGroupBean(String group, List<CountryCodeBean> areaCodes) {
        this.group = group;
        this.areaCodes = areaCodes;
    }

    public String getGroup() {
        return group;
    }

    public List<CountryCodeBean> getAreaCodes() {
        return areaCodes;
    }
}
