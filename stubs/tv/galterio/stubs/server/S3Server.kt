// Stand-in for Amazon S3, under /s3/ on the REST stand-in's port (the end point that remote_config.json gives the
// app, path-style: /s3/{bucket}/{key}): the object calls that AWS TransferUtility makes for an upload (PutObject,
// and for large files InitiateMultipartUpload, UploadPart, CompleteMultipartUpload, AbortMultipartUpload), and
// GetObject/HeadObject, so that an uploaded object's link plays back. Objects are files under the stand-ins' media
// folder (s3/{bucket}/{key}); the one bucket and access key are those of remote_config.json. Signatures are not
// checked. Bodies may come in the SDK's aws-chunked encoding.
package tv.galterio.stubs.server

import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.net.URLDecoder
import java.nio.file.Files
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

class S3Server(mediaDir: File) : HttpHandler {
    private val settings = JsonParser().parse(RemoteConfigServer.settings("remote_config.json")).asJsonObject.getAsJsonObject("entries")
    private val bucket = settings.get("aws_bucket_name").asString
    private val accessKey = settings.get("aws_access_key").asString
    private val root = File(mediaDir, "s3")
    /** Multipart uploads in progress: upload id to its parts' folder. */
    private val uploads = ConcurrentHashMap<String, File>()

    override fun handle(ex: HttpExchange) {
        try {
            serve(ex)
        } catch (e: Exception) {
            e.printStackTrace()
            error(ex, 500, "InternalError", e.toString())
        }
    }

    private fun serve(ex: HttpExchange) {
        val path = ex.requestURI.rawPath.removePrefix("/s3/").split("/").map { URLDecoder.decode(it, "UTF-8") }
        val q = (ex.requestURI.rawQuery ?: "").split("&").filter { it.isNotEmpty() }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8") }
        val key = path.drop(1).joinToString("/")
        val credential = ex.requestHeaders.getFirst("Authorization")?.substringAfter("Credential=", "")?.substringBefore("/")
        when {
            ex.requestMethod != "GET" && ex.requestMethod != "HEAD" && credential != accessKey ->
                return error(ex, 403, "InvalidAccessKeyId", "The AWS access key Id you provided does not exist in our records.")
            path[0] != bucket -> return error(ex, 404, "NoSuchBucket", "The specified bucket does not exist")
            // A key with a ".." segment is refused here, though S3 accepts such keys.
            key.isEmpty() || key.split("/").any { it == ".." } -> return error(ex, 400, "InvalidRequest", "No valid key")
        }
        val file = File(root, "$bucket/$key")
        when (ex.requestMethod) {
            "GET", "HEAD" -> if (file.isFile) send(ex, 200, file.readBytes(), Files.probeContentType(file.toPath()) ?: "application/octet-stream", etag(file.readBytes()))
                else error(ex, 404, "NoSuchKey", "The specified key does not exist.")
            "PUT" -> {
                val bytes = body(ex)
                if (q.containsKey("uploadId")) {
                    val parts = uploads[q["uploadId"]] ?: return error(ex, 404, "NoSuchUpload", "The specified upload does not exist.")
                    File(parts, q["partNumber"]!!.toInt().toString()).writeBytes(bytes)
                } else {
                    file.parentFile.mkdirs(); file.writeBytes(bytes)
                }
                send(ex, 200, ByteArray(0), null, etag(bytes))
            }
            "POST" -> if (q.containsKey("uploads")) {
                val id = Store.hex(16)
                uploads[id] = File(root, ".uploads/$id").apply { mkdirs() }
                xml(ex, "InitiateMultipartUploadResult", "<Bucket>$bucket</Bucket><Key>$key</Key><UploadId>$id</UploadId>")
            } else {
                val parts = uploads.remove(q["uploadId"]) ?: return error(ex, 404, "NoSuchUpload", "The specified upload does not exist.")
                // Neither the parts' order, the ETags listed with them nor a minimum part size is
                // checked, where S3 answers InvalidPartOrder, InvalidPart or EntityTooSmall.
                val numbers = Regex("<PartNumber>(\\d+)</PartNumber>").findAll(String(body(ex))).map { it.groupValues[1].toInt() }.toList()
                val out = ByteArrayOutputStream()
                for (n in numbers) out.write(File(parts, n.toString()).takeIf { it.isFile }?.readBytes()
                    ?: return error(ex, 400, "InvalidPart", "Part $n was not uploaded."))
                parts.deleteRecursively()
                file.parentFile.mkdirs(); file.writeBytes(out.toByteArray())
                val location = "http://" + ex.requestHeaders.getFirst("Host") + "/s3/$bucket/$key"
                // This ETag is the MD5 of the whole object plus the part count, whereas S3 hashes
                // the parts' concatenated MD5 digests, so the two differ for the same parts.
                xml(ex, "CompleteMultipartUploadResult", "<Location>$location</Location><Bucket>$bucket</Bucket><Key>$key</Key>" +
                    "<ETag>&quot;${etag(out.toByteArray()).trim('"')}-${numbers.size}&quot;</ETag>")
            }
            "DELETE" -> {
                uploads.remove(q["uploadId"])?.deleteRecursively() ?: file.delete()
                send(ex, 204, ByteArray(0), null, null)
            }
            else -> error(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.")
        }
    }

    /** The request body; the SDK's signed aws-chunked encoding ("size;chunk-signature=...\r\n data \r\n" ..., size 0 last) is undone. */
    private fun body(ex: HttpExchange): ByteArray {
        val raw = ex.requestBody.readBytes()
        val chunked = ex.requestHeaders.getFirst("x-amz-content-sha256")?.startsWith("STREAMING-") == true ||
            ex.requestHeaders.getFirst("Content-Encoding")?.contains("aws-chunked") == true
        if (!chunked) return raw
        val input = ByteArrayInputStream(raw)
        val out = ByteArrayOutputStream()
        while (true) {
            val size = line(input).substringBefore(";").trim().toInt(16)
            if (size == 0) break
            out.write(input.readNBytes(size))
            line(input)
        }
        return out.toByteArray()
    }

    private fun line(input: InputStream): String {
        val b = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0 || c == '\n'.code) return b.toString().trimEnd('\r')
            b.append(c.toChar())
        }
    }

    private fun etag(bytes: ByteArray) = "\"" + MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) } + "\""

    private fun xml(ex: HttpExchange, root: String, inner: String) = send(ex, 200,
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<$root xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\">$inner</$root>".toByteArray(),
        "application/xml", null)

    private fun error(ex: HttpExchange, code: Int, name: String, message: String) = send(ex, code,
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>$name</Code><Message>$message</Message></Error>".toByteArray(),
        "application/xml", null)

    private fun send(ex: HttpExchange, code: Int, bytes: ByteArray, type: String?, etag: String?) {
        type?.let { ex.responseHeaders.set("Content-Type", it) }
        etag?.let { ex.responseHeaders.set("ETag", it) }
        ex.responseHeaders.set("x-amz-request-id", Store.hex(8))
        val head = ex.requestMethod == "HEAD" || code == 204
        ex.sendResponseHeaders(code, if (head || bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { if (!head) it.write(bytes) }
    }
}
