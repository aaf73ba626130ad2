package tv.galterio.ui.features.screenCast

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity

/**
 * Full-screen cast controls that the cast notification and mini controller open
 * (CastOptionsProvider names this class); the Cast framework draws and drives the whole screen.
 */
class ExpandedControlsActivity : ExpandedControllerActivity()
