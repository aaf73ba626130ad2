// Entry point of the stand-ins for the app's servers: the REST backend with its sibling hosts (RestServer)
// and the socket.io server (SocketServer), both on 127.0.0.1 at the ports of the system properties
// galterio.server (default http://127.0.0.1:8480) and galterio.socket (default http://127.0.0.1:8481),
// or of the arguments: [restPort] [socketPort] [seed.json]. Runs until killed.
package tv.galterio.stubs.server

import java.net.URI
import java.nio.file.Files

class StubServers(seedFile: String? = null) {
    val store = Store(seedFile)
    private val mediaDir = Files.createTempDirectory("galterio-media").toFile()
    private var rest: RestServer? = null
    private var socket: SocketServer? = null
    val restPort get() = rest!!.port
    var socketPort = 0
        private set

    /** Port 0 picks a free port for either server (see restPort / socketPort). */
    fun start(restPort: Int, socketPort: Int): StubServers {
        rest = RestServer(store, mediaDir).start(restPort)
        // on the REST port too: Firebase Remote Config's fetch and S3 (the end point that the fetch hands the app)
        rest!!.http!!.createContext("/remote-config/", RemoteConfigServer())
        rest!!.http!!.createContext("/s3/", S3Server(mediaDir))
        this.socketPort = if (socketPort != 0) socketPort else java.net.ServerSocket(0).use { it.localPort }
        socket = try { SocketServer(store).start(this.socketPort) } catch (e: Exception) { stop(); throw e }
        return this
    }

    fun stop() {
        rest?.stop(); socket?.stop(); rest = null; socket = null
        mediaDir.deleteRecursively()
    }

    companion object {
        fun port(property: String, default: String) = URI(System.getProperty(property) ?: default).port

        @JvmStatic
        fun main(args: Array<String>) {
            val restPort = args.getOrNull(0)?.toInt() ?: port("galterio.server", "http://127.0.0.1:8480")
            val socketPort = args.getOrNull(1)?.toInt() ?: port("galterio.socket", "http://127.0.0.1:8481")
            val servers = StubServers(args.getOrNull(2)).start(restPort, socketPort)
            Runtime.getRuntime().addShutdownHook(Thread { servers.stop() })
            println("galterio.server=http://127.0.0.1:${servers.restPort} (REST /api/ /dev/ /analytics/ /watching/ /steam/ /media/ /stub/otp)")
            println("galterio.socket=http://127.0.0.1:${servers.socketPort} (socket.io)")
            Thread.currentThread().join()
        }
    }
}
