package com.dorlavia.logomaker

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Points the storage stand-in and the storage's download URLs (S3Utils) at this machine: the
 * folder of sample content (stubs/storage) and a local HTTP server that serves it under the
 * service's URL layout (/v0/b/<bucket>/o/<encoded path>).
 */
object LocalStorage {
    private var server: HttpServer? = null

    fun start() {
        if (server != null) return
        val dir = File(System.getProperty("logomaker.storage.dir") ?: "stubs/storage").absoluteFile
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/v0/b/") { exchange ->
            val path = exchange.requestURI.rawPath.substringAfter("/o/", "")
            val file = File(dir, URLDecoder.decode(path, "UTF-8"))
            if (path.isNotEmpty() && file.isFile) {
                exchange.sendResponseHeaders(200, file.length())
                exchange.responseBody.use { out -> file.inputStream().use { it.copyTo(out) } }
            } else {
                exchange.sendResponseHeaders(404, -1)
            }
            exchange.close()
        }
        http.start()
        server = http
        System.setProperty("logomaker.storage.dir", dir.path)
        System.setProperty("logomaker.storage.url", "http://localhost:${http.address.port}/v0/b/")
    }
}
