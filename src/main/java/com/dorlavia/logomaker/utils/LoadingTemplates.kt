/*
 * Loads the template and shape catalogs as JSON and parses each with Gson into a TemplateModel.
 * Two functions read a file on external storage, whose folder depends on the API level, and two
 * read resources bundled in the app. Every function returns null after printing the stack trace if
 * anything throws, so callers must be ready for a missing catalog. Nothing is shared between
 * calls; each builds its own Gson.
 */
package com.dorlavia.logomaker.utils

import android.content.Context
import android.os.Build
import android.os.Environment
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.model.TemplateModel
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.InputStreamReader

object LoadingTemplates {

    /**
     * Reads S3Templates.json from external storage. readLine strips line terminators, so the lines
     * are joined with no separator; for JSON this only removes whitespace between tokens.
     */
    fun ReadFromjson(context: Context): TemplateModel? {
        var gson = Gson()
        var string: String? = null
        var rest: TemplateModel? = null
        try {

            var br: BufferedReader? = null

            // From Q on, the file lives under the app-specific external dir. Below Q, it lives
            // under the root of shared external storage. Both paths end in
            // "/.logomaker/S3Templates.json".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                var activeFile = context.getExternalFilesDir("logomaker")!!.absolutePath + "/.logomaker/S3Templates.json"
                var activeJsonFile = File(activeFile)
                br = BufferedReader(FileReader(activeJsonFile))
            } else {
                var filesParentDir: String? = Environment.getExternalStorageDirectory().absolutePath.toString()
                var activeFile = filesParentDir + "/.logomaker/S3Templates.json"
                var activeJsonFile = File(activeFile)
                br = BufferedReader(FileReader(activeJsonFile));
            }
            val sb = StringBuilder()
            var line: String? = br.readLine()
            while (line != null) {
                sb.append(line)
                line = br.readLine()
            }
            br.close()
            string = sb.toString()
            // Gson gives null for empty input, so an empty file returns null just as a failure
            // does.
            rest = gson.fromJson<TemplateModel>(string, TemplateModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return rest
    }

    /**
     * Same steps as ReadFromjson, but for S3Shapes.json in the same folder.
     */
    fun ReadFromjsonShapes(context: Context): TemplateModel? {
        var gson = Gson()
        var string: String? = null
        var rest: TemplateModel? = null
        try {
            var br: BufferedReader? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                var activeFile = context.getExternalFilesDir("logomaker")!!.absolutePath + "/.logomaker/S3Shapes.json"
                var activeJsonFile = File(activeFile)
                br = BufferedReader(FileReader(activeJsonFile))
                br.close()
                br = BufferedReader(FileReader(activeJsonFile))
            } else {
                var filesParentDir: String? = Environment.getExternalStorageDirectory().absolutePath.toString()
                var activeFile = filesParentDir + "/.logomaker/S3Shapes.json"
                var activeJsonFile = File(activeFile)
                br = BufferedReader(FileReader(activeJsonFile))
                br.close()
                br = BufferedReader(FileReader(activeJsonFile));
            }
            val sb = StringBuilder()
            var line: String? = br.readLine()
            while (line != null) {
                sb.append(line)
                line = br.readLine()
            }
            br.close()
            string = sb.toString()
            rest = gson.fromJson<TemplateModel>(string, TemplateModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return rest
    }

    /**
     * Reads the bundled s3_templates raw resource, so it works without any file on external
     * storage.
     */
    fun readTemplateFileFromRAW(context: Context): TemplateModel? {
        val gson1 = Gson()
        return try {
            val inputStream = context.resources.openRawResource(R.raw.s3_templates)
            // use closes the stream even if reading throws; readText keeps line breaks, decoding
            // as UTF-8.
            val json = inputStream.use {
                BufferedReader(InputStreamReader(it, "UTF-8")).readText()
            }
            gson1.fromJson(json, TemplateModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Shape counterpart of readTemplateFileFromRAW, reading s3_shapes with the same UTF-8 decoding
     * and null on failure.
     */
    fun readTemplateShapesFromRAW(context: Context): TemplateModel? {
        val gson1 = Gson()
        return try {
            val inputStream = context.resources.openRawResource(R.raw.s3_shapes)
            val json = inputStream.use {
                BufferedReader(InputStreamReader(it, "UTF-8")).readText()
            }
            gson1.fromJson(json, TemplateModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


}
