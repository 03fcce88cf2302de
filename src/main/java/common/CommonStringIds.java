package common;

import com.gmail.bunterdickhaeuter.deutschegrammatik.R;

/**
 * Ids of the common string set; any one of them identifies the package that holds those strings.
 */
public final class CommonStringIds {
    public static final int common_google_play_services_unknown_issue = R.string.common_google_play_services_unknown_issue;
}
