// Stand-in for JPush's cn.jpush.android.api.NotificationMessage: one notification pushed to the app.
package cn.jpush.android.api;

import java.io.Serializable;

/**
 * Carries only five of the fields the JPush SDK's NotificationMessage has; its style, icon and
 * platform fields are absent here.
 */
public class NotificationMessage implements Serializable {
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    /** The JSON extras the server sent with the notification. */
    public String notificationExtras;

    public NotificationMessage() {
    }

    public NotificationMessage(String msgId, int notificationId, String notificationTitle,
                               String notificationContent, String notificationExtras) {
        this.msgId = msgId;
        this.notificationId = notificationId;
        this.notificationTitle = notificationTitle;
        this.notificationContent = notificationContent;
        this.notificationExtras = notificationExtras;
    }

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationId=" + notificationId
                + ", notificationTitle='" + notificationTitle + "', notificationContent='"
                + notificationContent + "', notificationExtras='" + notificationExtras + "'}";
    }
}
