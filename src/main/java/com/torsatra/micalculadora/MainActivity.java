/*
 * A calculator screen: every button routes through clickBoton, which appends to the cadena text
 * view, so that view's text holds the whole expression. Operator and equals presses are refused
 * while validarUltimoCaracter reports the text empty or ending in an operator, and borrar removes
 * the last character. Equals calls operar, which finds each operator position, parses the numbers
 * between them, folds them into a double and writes the result to operacionActual.
 */
package com.torsatra.micalculadora;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * cadena holds the expression being typed; operacionActual shows the last computed result.
     */
    TextView cadena, operacionActual;
    int switche = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        cadena = findViewById(R.id.cadenaoperaciones);
        operacionActual = findViewById(R.id.operacionActual);
    }

    /**
     * Shared click handler that dispatches on the view id; an id matching none of the branches
     * does nothing.
     */
    public void clickBoton(View view){

        if(view.getId() == R.id.num0){
            cadena.append("0");
        }
        else if(view.getId() == R.id.num1){
            cadena.append("1");
        }
        else if(view.getId() == R.id.num2){
            cadena.append("2");
        }
        else if(view.getId() == R.id.num3){
            cadena.append("3");
        }
        else if(view.getId() == R.id.num4){
            cadena.append("4");
        }
        else if(view.getId() == R.id.num5){
            cadena.append("5");
        }
        else if(view.getId() == R.id.num6){
            cadena.append("6");
        }
        else if(view.getId() == R.id.num7){
            cadena.append("7");
        }
        else if(view.getId() == R.id.num8){
            cadena.append("8");
        }
        else if(view.getId() == R.id.num9){
            cadena.append("9");
        }
        else if(view.getId() == R.id.sumar){
            // Refusing an operator here blocks both a leading operator and two operators in a row,
            // so every operator later has digits on both sides.
            if(validarUltimoCaracter()){
                return;
            }
            cadena.append("+");
        }
        else if(view.getId() == R.id.restar){
            if(validarUltimoCaracter()){
                return;
            }
            cadena.append("-");
        }
        else if(view.getId() == R.id.multi){
            if(validarUltimoCaracter()){
                return;
            }
            cadena.append("*");
        }
        else if(view.getId() == R.id.divi){
            if(validarUltimoCaracter()){
                return;
            }
            cadena.append("/");
        }
        else if(view.getId() == R.id.igual){
            // This check also stops operar from running on empty text, where parsing would fail.
            if(validarUltimoCaracter()){
                Toast.makeText(this,"Falta parametro para operar",Toast.LENGTH_SHORT).show();
                return;
            }
            operar();
        }
        else if(view.getId() == R.id.borrar){
            if(cadena.getText().length()==0){
                return;
            }
            // The empty-text check above keeps this from calling subSequence(0, -1).
            cadena.setText(cadena.getText().subSequence(0,cadena.getText().length()-1));
        }
    }

    // True when the expression is empty or ends with an operator (no operand to follow it)
    public boolean validarUltimoCaracter(){
        if(cadena.getText().length()==0){
            return true;
        }
        char c= cadena.getText().charAt(cadena.getText().length()-1);

        if(c=='+'||c=='-'||c=='*'||c=='/'){
            return  true;
        }
        else{
        return false;}
    }

    // Evaluates the expression strictly left to right, without operator precedence
    public void operar(){

        ArrayList<Integer> indices = new ArrayList<>();

        // Operator positions are collected in order so the operands can be sliced out between
        // them.
        for(int i = 0; i<cadena.getText().length();i++){
            char caracter = cadena.getText().charAt(i);
            if(caracter == '+' ||caracter == '-' ||caracter == '*' ||caracter == '/'){
                indices.add(i);
            }
        }

        boolean primero= true;
        // With no operator the whole text is the only operand.
        double total = indices.isEmpty() ? Double.parseDouble(cadena.getText().toString()) : 0;


        for(int i = 0;i<indices.size();i++){
            char caracter = cadena.getText().charAt(indices.get(i));
            if(primero)
            {
                // The first operand is all text before the first operator.
                total = Double.parseDouble(cadena.getText().subSequence(0,indices.get(i)).toString());
                primero=false;
            }

            // Each operand runs from just after its operator to the next operator or the end of
            // the text; for "2+3*4" the indices are [1,3], giving 2, then 2+3=5, then 5*4=20.
            double num = Double.parseDouble(cadena.getText().subSequence(indices.get(i)+1, ((indices.size()== i+1)?cadena.getText().length():indices.get(i+1))).toString());
            if(caracter == '+' ){
                total+=num;
            }
            else if(caracter == '-' ){
                total-=num;
            }
            else if(caracter == '*' ){
                total*=num;
            }
            else if(caracter == '/' ){
                // Double division by zero yields Infinity or NaN instead of throwing.
                total/=num;
            }
        }
        // The result is shown as a double string, so 20 appears as "20.0".
        operacionActual.setText(total+"");
    }
}
