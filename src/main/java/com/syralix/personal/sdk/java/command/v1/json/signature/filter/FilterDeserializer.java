package com.syralix.personal.sdk.java.command.v1.json.signature.filter;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.tables.StringDecoder;

import java.io.IOException;
import java.util.List;

public class FilterDeserializer extends JsonDeserializer<IOperation> {

    public boolean isLogicalOperation(String operation) {
        IOperation.Operation op = IOperation.Operation.valueOf(operation.toUpperCase());
        switch (op) {
            case AND:
            case OR:
            case NOT:
                return true;
            default:
                return false;
        }
    }

    @Override
    public IOperation deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        return deserialize_2(jp, ctxt);
    }

    /**
     * Builds a LogicalOperation with its nested operations, or a ValueOperation
     * with parameter and value, depending on the operation read from the node.
     */
    public IOperation deserialize_2(JsonParser jp, DeserializationContext ctxt) throws IOException {
        JsonNode node = ((ObjectMapper) jp.getCodec()).readTree(jp);

        String op = node.get(StringDecoder.decode("b\u0005", '\u00c8', '\0')).asText().toUpperCase();

        ObjectMapper objectMapper = new ObjectMapper();
        if (isLogicalOperation(op)) {
            LogicalOperation logicalOp = new LogicalOperation();
            logicalOp.setOperation(op);
            List<IOperation> operations = objectMapper.readValue(node.get(StringDecoder.decode("p|\t\u0013\u0004", '\u001a', '\u0004')).toString(), new TypeReference<List<IOperation>>() {});
            logicalOp.setOperations(operations);
            return logicalOp;
        } else {
            ValueOperation valueOp = new ValueOperation();
            valueOp.setOperation(op);
            String param = StringDecoder.decodeWithTable("\u0012$6&3", '\u00d3', '\u00eb', '\u0003');
            valueOp.setParameter(node.get(param).asText());
            valueOp.setValue(node.get(StringDecoder.decodeWithTable("Xdpzk", '\u00d0', '\u00ce', '\u0002')).asText());
            return valueOp;
        }
    }
}
