// Stand-in for the ID-capture SDK's Captures (vendor SDK under com.ixsafen): what a completed flow
// uploaded, a document (type, front and back side ids) and/or a face capture (variant, id).
package com.ixsafen.android.sdk.capture.upload;

import com.ixsafen.android.sdk.capture.DocumentType;

public class Captures {
    private final Document document;
    private final Face face;

    public Captures(Document document, Face face) {
        this.document = document;
        this.face = face;
    }

    public Document getDocument() {
        return document;
    }

    public Face getFace() {
        return face;
    }

    @Override
    public String toString() {
        return "Captures(document=" + document + ", face=" + face + ")";
    }

    public static class Document {
        private final DocumentType type;
        private final DocumentSide front;
        private final DocumentSide back;

        public Document(DocumentType type, DocumentSide front, DocumentSide back) {
            this.type = type;
            this.front = front;
            this.back = back;
        }

        public DocumentType getType() {
            return type;
        }

        public DocumentSide getFront() {
            return front;
        }

        public DocumentSide getBack() {
            return back;
        }

        @Override
        public String toString() {
            return "Document(type=" + type + ", front=" + front + ", back=" + back + ")";
        }
    }

    public static class DocumentSide {
        private final String id;

        public DocumentSide(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        @Override
        public String toString() {
            return id;
        }
    }

    public static class Face {
        private final String id;
        private final FaceCaptureVariant variant;

        public Face(String id, FaceCaptureVariant variant) {
            this.id = id;
            this.variant = variant;
        }

        public String getId() {
            return id;
        }

        public FaceCaptureVariant getVariant() {
            return variant;
        }

        @Override
        public String toString() {
            return "Face(id=" + id + ", variant=" + variant + ")";
        }
    }
}
