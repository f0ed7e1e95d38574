#!/bin/sh
# Regenerates src/main/java/net/solrarel/app/DaggerAppComponent.java from the compiled classes in
# target/classes (app classes and unzipped AARs) plus the jars of /tmp/app-classpath.txt.
# Usage: build/component/run.sh [classpath-file]   (run from anywhere; prints unresolved bindings)
ROOT=$(cd "$(dirname "$0")/../.." && pwd)
CPFILE=${1:-/tmp/app-classpath.txt}
JARS=$(tr ':' '\n' < "$CPFILE" | grep -v '\.aar$' | tr '\n' ':')
exec java -cp "$ROOT/target/classes:$JARS" "$ROOT/build/component/GenerateComponent.java" "$ROOT" "$CPFILE"
