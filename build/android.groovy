// What the Android Gradle plugin would do, run by gmavenplus in `initialize`: unpack every AAR and
// put its classes.jar on the class path, jetify ARouter, and link the resources with Debian's aapt
// into the package that Robolectric loads, generating R for the app's and the libraries' packages.
import com.android.tools.build.jetifier.core.config.ConfigParser
import com.android.tools.build.jetifier.processor.FileMapping
import com.android.tools.build.jetifier.processor.Processor
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def appPackages = ['com.ixmeren.module_home', 'com.zenvatro.module_wallpaper', 'com.ll.module_mine',
                   'com.viterbibi.module_common', 'com.ixmeren.libbasecoreui']

def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().findAll { !it.directory }.each { e ->
            def out = new File(dir, e.name)
            out.parentFile.mkdirs()
            out.withOutputStream { it << z.getInputStream(e) }
        }
    }
}
def jetify = { File inJar, File outJar ->
    if (outJar.exists()) return
    outJar.parentFile.mkdirs()
    Processor.getField('Companion').get(null)
            .createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)
            .transform2([new FileMapping(inJar, outJar)] as Set, true, false)
}

jetify(new File(target, 'kapt/arouter-compiler-1.5.2.jar'), new File(project.properties['kapt.jar']))

def handler = new DefaultArtifactHandler('aar')
handler.extension = 'aar'
handler.language = 'java'
handler.addedToClasspath = true
def resDirs = [], packages = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aar/${a.groupId}-${a.artifactId}-${a.version}")
    if (!dir.exists()) {
        unzip(a.file, dir)
        // aapt v1 reads neither <id name=".."/> nor a format on a re-declared android: attr
        if (new File(dir, 'res').exists()) new File(dir, 'res').eachFileRecurse { f ->
            if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
                f.text = f.text.replaceAll(/<id name=/, '<item type="id" name=')
                        .replaceAll(/<attr format="[^"]*" (name="android:)/, '<attr $1')
                        .replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
            }
        }
    }
    def classes = new File(dir, 'classes.jar')
    if (a.artifactId == 'arouter-api') {
        def jetified = new File(dir, 'classes-jetified.jar')
        jetify(classes, jetified)
        classes = jetified
    }
    a.file = classes
    a.artifactHandler = handler
    if (a.scope != 'test' && new File(dir, 'res').exists()) {
        resDirs << new File(dir, 'res')
        packages << (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    }
}

// aapt v1 rejects an @id/ used before its @+id/: declare every one up front
def idsDir = new File(target, 'aapt/ids/values')
idsDir.mkdirs()
def ids = new TreeSet()
([new File(base, 'src/main/res')] + resDirs).each { d ->
    d.eachFileRecurse { f -> if (f.name.endsWith('.xml')) (f.text =~ /@\+id\/(\w+)/).each { ids << it[1] } }
}
new File(idsDir, 'ids.xml').text = '<resources>\n' + ids.collect { "<item type=\"id\" name=\"$it\"/>\n" }.join() + '</resources>\n'

def rDir = new File(target, 'generated-sources/r')
rDir.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch',
           '-M', "$base/src/main/AndroidManifest.xml", '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-S', "$base/src/main/res"] + resDirs.collectMany { ['-S', it.path] } +
        ['-S', idsDir.parent, '-A', "$base/src/main/assets", '-J', rDir.path, '-F', "$target/aapt/resources.ap_",
         '--extra-packages', (appPackages + packages.unique()).join(':')]
def p = cmd.execute()
def err = new StringBuilder()
p.consumeProcessErrorStream(err)
p.inputStream.text
if (p.waitFor() != 0) throw new IllegalStateException("aapt failed:\n$err")
