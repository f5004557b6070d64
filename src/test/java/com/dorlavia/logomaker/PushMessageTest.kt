/*
 * A Robolectric test that hands the app's messaging service an incoming message with a
 * notification payload. It first checks that the manifest routes the messaging event to
 * MyFirebaseMessagingService. It then checks that the posted notification carries the channel,
 * title and body, and that its tap intent opens SplashActivity.
 */
package com.dorlavia.logomaker

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.dorlavia.logomaker.activities.SplashActivity
import com.dorlavia.logomaker.firebasemessagingservices.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    @Test
    fun incomingMessageShowsNotificationThatOpensSplash() {
        val app = RuntimeEnvironment.getApplication()
        // the manifest routes the messaging library's event to the app's service
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        // resolveService returns null when no service in the package answers the action, and the
        // !! then fails the test.
        val cls = app.packageManager.resolveService(event, 0)!!.serviceInfo.name
        assertEquals(MyFirebaseMessagingService::class.java.name, cls)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // the intent the library hands its service for a message with a notification payload
        Robolectric.setupService(MyFirebaseMessagingService::class.java).handleIntent(
            Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "123")
                .putExtra("google.message_id", "m1")
                .putExtra("gcm.n.e", "1").putExtra("gcm.n.title", "New logos")
                .putExtra("gcm.n.body", "Fresh templates are in"))
        // Runs work the service posted to the main thread before the notification is read.
        shadowOf(Looper.getMainLooper()).idle()

        // Reads the notification posted with id 0.
        val n = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(0)
        assertEquals("my_channel", n.channelId)
        assertEquals("New logos", n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Fresh templates are in", n.extras.getString(Notification.EXTRA_TEXT))
        // The shadowed pending intent keeps the intent it wraps, so the tap target can be checked
        // without sending it.
        assertEquals(SplashActivity::class.java.name, shadowOf(n.contentIntent).savedIntent.component!!.className)
    }
}
