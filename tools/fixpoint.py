#!/usr/bin/env python3
"""fixpoint.py [--work DIR] [--base CLASSES] [--all] [FILE ...]
Compile check for bringing files into the build, outside Maven (so that several people can check
their files at once while the main build runs). Compiles the given source files (paths relative to
the project root; a file named '@list' is read as a list) with kotlinc 1.3.72 and javac, as the
Maven build does, against the outside libraries, the R classes made from src/main/res, and BASE
(default app/target/classes: the last Maven build). Files with errors are dropped and the rest
compiled again, until what is left compiles. Prints the errors of each round into WORK/errors-N.txt
and the files that compile into WORK/ok.txt.
--all: every file of out-of-build.txt (less A.N pieces) plus the files in the build.
Needs one Maven build first (mvn -B test-compile): it reads android-libs/target and app/target."""
import os, re, subprocess, sys, glob, shutil

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
M2 = os.path.expanduser('~/.m2/repository')
KV = '1.3.72'

def args():
    a = sys.argv[1:]
    opt = {'work': '/tmp/fixpoint', 'base': os.path.join(ROOT, 'app/target/classes'), 'all': False}
    files = []
    while a:
        x = a.pop(0)
        if x == '--work': opt['work'] = os.path.abspath(a.pop(0))
        elif x == '--base': opt['base'] = os.path.abspath(a.pop(0))
        elif x == '--all': opt['all'] = True
        elif x.startswith('@'):
            files += [l.strip() for l in open(x[1:]) if l.strip() and not l.startswith('#')]
        else: files.append(x)
    return opt, files

def classpath():
    cp_file = os.path.join(ROOT, 'app/target/compile-classpath.txt')
    if not os.path.exists(cp_file):
        subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-pl', 'android-libs',
                        '-Dmdep.outputFile=' + cp_file, '-Dmdep.includeScope=compile'], cwd=ROOT)
    cp = [p for p in open(cp_file).read().strip().split(':') if p.endswith('.jar')]
    cp.append(os.path.join(ROOT, 'android-libs/target/classes'))
    cp += glob.glob(M2 + '/org/robolectric/android-all/15-robolectric-14663667-2/*.jar')
    cp += glob.glob(M2 + '/org/robolectric/annotations/4.18.1/*.jar') + glob.glob(M2 + '/org/robolectric/shadowapi/4.18.1/*.jar')
    return cp

def run(cmd, log):
    with open(log, 'w') as f:
        rc = subprocess.run(cmd, stdout=f, stderr=subprocess.STDOUT, cwd=ROOT).returncode
    text = open(log, encoding='utf-8', errors='replace').read()
    return text if rc == 0 else text + '\nexit code %d\n' % rc

def main():
    opt, files = args()
    work = opt['work']
    os.makedirs(work, exist_ok=True)
    if opt['all']:
        out = {l.strip() for l in open(os.path.join(ROOT, 'out-of-build.txt')) if l.strip()}
        files += [f for f in out if not re.search(r'\.\d+\.(java|kt)$', f)]
        for top in ('src/main/java', 'stubs'):
            for d, _, fs in os.walk(os.path.join(ROOT, top)):
                for n in fs:
                    rel = os.path.relpath(os.path.join(d, n), ROOT)
                    if n.endswith(('.java', '.kt')) and rel not in out: files.append(rel)
    files = sorted(set(files))
    # R classes from the current res/ (aapt into WORK/r, compiled once a run)
    rdir = os.path.join(work, 'r')
    subprocess.run(['bash', 'tools/aapt.sh', ROOT, rdir, os.path.join(ROOT, 'android-libs/target/aar'),
                    open(os.path.join(ROOT, 'app/pom.xml')).read().split('<android.extraPackages>')[1].split('<')[0]],
                   cwd=ROOT, stdout=subprocess.DEVNULL, check=True)
    rsrc = glob.glob(rdir + '/generated-sources/r/**/R.java', recursive=True)
    rcls = os.path.join(work, 'r-classes')
    shutil.rmtree(rcls, ignore_errors=True); os.makedirs(rcls)
    subprocess.run(['javac', '-nowarn', '-d', rcls] + rsrc, check=True)
    cp = classpath() + [rcls]
    if os.path.isdir(opt['base']):
        # BASE stays whole: both compilers prefer the given sources to its classes (kotlinc 1.3 cannot reach a class
        # that compiled classes name once its class file is gone), and a dropped file keeps its last good classes
        cp.append(opt['base'])
    kc = [f'{M2}/org/jetbrains/kotlin/kotlin-compiler-embeddable/{KV}/kotlin-compiler-embeddable-{KV}.jar',
          f'{M2}/org/jetbrains/kotlin/kotlin-daemon-embeddable/{KV}/kotlin-daemon-embeddable-{KV}.jar',
          f'{M2}/org/jetbrains/kotlin/kotlin-stdlib/{KV}/kotlin-stdlib-{KV}.jar',
          f'{M2}/org/jetbrains/kotlin/kotlin-script-runtime/{KV}/kotlin-script-runtime-{KV}.jar',
          f'{M2}/org/jetbrains/kotlin/kotlin-reflect/{KV}/kotlin-reflect-{KV}.jar',
          f'{M2}/org/jetbrains/annotations/13.0/annotations-13.0.jar',
          f'{M2}/org/jetbrains/intellij/deps/trove4j/1.0.20181211/trove4j-1.0.20181211.jar']
    ext = f'{M2}/org/jetbrains/kotlin/kotlin-android-extensions/{KV}/kotlin-android-extensions-{KV}.jar'
    live = set(files)
    rnd = 0
    while True:
        rnd += 1
        bad = set()
        kts = sorted(f for f in live if f.endswith('.kt'))
        javas = sorted(f for f in live if f.endswith('.java'))
        kout = os.path.join(work, 'kotlin-classes')
        shutil.rmtree(kout, ignore_errors=True); os.makedirs(kout)
        if kts:
            with open(os.path.join(work, 'kt-args'), 'w') as f:
                f.write('\n'.join(['-d', kout, '-cp', ':'.join(cp), '-jvm-target', '1.8', '-language-version', '1.2',
                                   '-api-version', '1.2', '-Xskip-metadata-version-check', '-Xcoroutines=enable',
                                   '-no-stdlib', '-no-reflect', '-nowarn', '-Xplugin=' + ext,
                                   '-Xfriend-paths=' + opt['base'], '-P',
                                   'plugin:org.jetbrains.kotlin.android:package=com.duowan.makefriends,'
                                   'plugin:org.jetbrains.kotlin.android:variant=main;' + os.path.join(ROOT, 'src/main/res')]
                                  + [os.path.join(ROOT, x) for x in kts + javas]))
            log = run(['java', '-Xmx6g', '-Xss8m', '-cp', ':'.join(kc), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                       '@' + os.path.join(work, 'kt-args')], os.path.join(work, f'errors-{rnd}-kotlin.txt'))
            for m in re.finditer(r'^(?:e: )?(\S+?\.(?:kt|java)):(?: |\d+:\d+: error:)', log, re.M):
                bad.add(os.path.relpath(os.path.join(ROOT, m.group(1)), ROOT))
            if not bad and 'exception:' in log:
                print('kotlinc crashed: see', os.path.join(work, f'errors-{rnd}-kotlin.txt')); sys.exit(2)
        if not bad and javas:
            jout = os.path.join(work, 'java-classes')
            shutil.rmtree(jout, ignore_errors=True); os.makedirs(jout)
            with open(os.path.join(work, 'java-args'), 'w') as f:
                f.write('\n'.join(['-d', jout, '-cp', ':'.join([kout] + cp), '-encoding', 'UTF-8', '-proc:none',
                                   '-nowarn', '-Xmaxerrs', '1000000', '-implicit:none', '--release', '17']
                                  + [os.path.join(ROOT, x) for x in javas]))
            log = run(['javac', '-J-Xmx6g', '-J-Xss8m', '@' + os.path.join(work, 'java-args')],
                      os.path.join(work, f'errors-{rnd}-java.txt'))
            for m in re.finditer(r'^(\S+?\.java):\d+: error:', log, re.M):
                bad.add(os.path.relpath(os.path.join(ROOT, m.group(1)), ROOT))
            if not bad and 'exit code' in log:
                print('javac failed without file errors: see', os.path.join(work, f'errors-{rnd}-java.txt')); sys.exit(2)
        print(f'round {rnd}: {len(live)} files, {len(bad)} with errors', flush=True)
        if not bad:
            break
        live -= bad
    with open(os.path.join(work, 'ok.txt'), 'w') as f:
        f.write(''.join(x + '\n' for x in sorted(live)))
    print(f'{len(live)} of {len(files)} files compile: {work}/ok.txt')

main()
