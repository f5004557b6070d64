package com.dorlavia.logomaker.camerax

import android.os.Bundle
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.activities.EditorScreen
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult

/**
 * Takes a picture for the editor (started for result with the extra condition "EditorScreen"). The
 * picture is handed back in EditorScreen.pictureResult and the screen finishes with RESULT_OK.
 */
class CameraActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)
        val camera = findViewById<CameraView>(R.id.camera)
        camera.setLifecycleOwner(this)
        camera.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                EditorScreen.pictureResult = result
                setResult(RESULT_OK)
                finish()
            }
        })
        findViewById<ImageButton>(R.id.capturePicture).setOnClickListener {
            camera.takePicture()
        }
    }
}
